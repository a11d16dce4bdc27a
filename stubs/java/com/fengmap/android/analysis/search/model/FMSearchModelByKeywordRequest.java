// Stand-in for the FengMap indoor-map SDK's FMSearchModelByKeywordRequest (not served by any registry): a keyword search on floor groups.
package com.fengmap.android.analysis.search.model;

public class FMSearchModelByKeywordRequest {
    public FMSearchModelByKeywordRequest(int[] groupIds, String keyword) { }
}
