// A stand-in for the mobile ads SDK's ad request, which is not served here.
package ads;

public class AdRequest {
	public static class AdRequestBuilder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
