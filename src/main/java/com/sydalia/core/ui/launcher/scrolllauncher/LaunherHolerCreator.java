/*
 * Returns a new LaunherHolder on every call, for the banner's page views.
 */
package com.sydalia.core.ui.launcher.scrolllauncher;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public class LaunherHolerCreator implements CBViewHolderCreator<LaunherHolder> {
	@Override
	public LaunherHolder createHolder() {
		return new LaunherHolder();
	}
}
