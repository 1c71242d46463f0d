/*
 * Builds a UICommonEditText from an attribute set with a tip drawable and checks that switching it
 * between not-required and required keeps the tip drawable and visibility and gives the expected
 * legality.
 */
package com.evletix.sys.widgets.edtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evletix.renewal.RenewalTestRunner;
import com.valbelor.renewal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(RenewalTestRunner.class)
public class UICommonEditTextTest {

	/** 带提示图标的输入项: 不必输时提示图标照常显示; 改为必输再改回不必输, 校验通过 */
	@Test
	public void notRequiredFieldKeepsItsTipAndPassesAfterBeingRequired() {
		// The attributes give the field a tip drawable, with the tip visibility attribute set to
		// 0.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.txttip, "@drawable/right").addAttribute(R.attr.txttipvis, "0").build();
		UICommonEditText field = new UICommonEditText(RuntimeEnvironment.getApplication(), attrs);
		Drawable tip = field.getTip();
		field.setEditTextNotEmpty(false);
		assertSame(tip, field.getTip());
		assertEquals(View.VISIBLE, field.findViewById(R.id.ui_edittext_tip).getVisibility());

		field.setEditTextNotEmpty(true);
		// When required and empty the field is not legal; switching back to not required makes it
		// legal again.
		assertFalse(field.isLegal());
		field.setEditTextNotEmpty(false);
		assertTrue(field.isLegal());
	}
}
