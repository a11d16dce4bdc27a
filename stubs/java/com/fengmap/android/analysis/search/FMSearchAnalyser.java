// Stand-in for the FengMap indoor-map SDK's FMSearchAnalyser (not served by any registry): no map data here, so a search finds nothing.
package com.fengmap.android.analysis.search;

import com.fengmap.android.analysis.search.model.FMSearchModelByKeywordRequest;
import com.fengmap.android.exception.FMObjectException;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class FMSearchAnalyser {
    public static FMSearchAnalyser getFMSearchAnalyserById(String mapId) throws FileNotFoundException, FMObjectException {
        return new FMSearchAnalyser();
    }

    public ArrayList<FMSearchResult> executeFMSearchRequest(FMSearchModelByKeywordRequest request) throws FileNotFoundException, FMObjectException {
        return new ArrayList<>();
    }
}
