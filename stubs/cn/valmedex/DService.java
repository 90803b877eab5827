/*
 * Stand-in for the Domob offer-wall service (not served by any registry here): it only keeps the
 * placement that DViewManager's wall names.
 */
package cn.valmedex;

import android.content.Context;

public class DService {
	private final String placementId;

	public DService(Context context, String publisherId, String placementId) {
		this.placementId = placementId;
	}

	public String getPlacementId() {
		return placementId;
	}
}
