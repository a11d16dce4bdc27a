// Stand-in for the FengMap indoor-map SDK's FMSearchResult (not served by any registry): one search hit, fields by name.
package com.fengmap.android.analysis.search;

import java.util.HashMap;

public class FMSearchResult extends HashMap<String, Object> { }
