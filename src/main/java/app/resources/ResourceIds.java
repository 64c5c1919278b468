/*
 * Holds one fixed integer resource id as a named constant.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int view_tree_view_model_store_owner = 2131231150;
}
