/*
 * Tags the activity's window decor view with the activity, under the view-model-store-owner id.
 */
package viewtree;

import android.app.Activity;

import app.resources.ResourceIds;

public class ViewTreeOwners {
	public static void attach(Activity activity) {
		activity.getWindow().getDecorView().setTag(ResourceIds.view_tree_view_model_store_owner, activity);
	}
}
