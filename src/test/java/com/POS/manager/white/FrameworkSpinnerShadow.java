/*
 * A Robolectric shadow for AbsSpinner. It replaces setSelection with a call straight into the
 * framework's own code through Robolectric's reflector, so any other shadow behaviour for that
 * method is skipped. The shadow only takes effect where a test's Robolectric configuration lists
 * it.
 */
package com.POS.manager.white;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A spinner's setSelection as on a device: the selection listener hears of it after the next
 * layout, not at once as Robolectric's own shadow has it. The sale screen sets its three filter
 * spinners one after the other and relies on this.
 */
@Implements(AbsSpinner.class)
public class FrameworkSpinnerShadow extends ShadowAdapterView {

	/**
	 * Robolectric injects the real spinner that this shadow stands behind.
	 */
	@RealObject
	private AbsSpinner realSpinner;

	@Implementation
	protected void setSelection(int position) {
		// The @Direct reflector calls AbsSpinner's real method. Calling setSelection on
		// realSpinner instead would come back into this shadow.
		reflector(SpinnerReflector.class, realSpinner).setSelection(position);
	}

	@ForType(AbsSpinner.class)
	interface SpinnerReflector {
		@Direct
		void setSelection(int position);
	}
}
