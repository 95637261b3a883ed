/*
 * Drives the login and register dialogs through their real views. PlatformTestBase supplies the
 * page activity, a request-counting test server and waitUntil for background answers. The tests
 * also check how SharedPrefManager stores the user and the rate-prompt time in the
 * MT_PLATFORM_PREF preferences.
 */
package com.mt.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;

import com.mt.momon.R;
import com.mt.platform.data.SharedPrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


public class DialogsTest extends PlatformTestBase {

	private static Dialog shown() {
		// Dialogs are built by runnables posted to the UI thread, so the looper must run before
		// the latest dialog exists.
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	private static Dialog register(String name, String email, String password, String confirmation) {
		PlatformSingleton.launchRegisterDialog();
		Dialog dialog = shown();
		((EditText) dialog.findViewById(R.id.mt_platform_et_nama_register)).setText(name);
		((EditText) dialog.findViewById(R.id.mt_platform_et_email_register)).setText(email);
		((EditText) dialog.findViewById(R.id.mt_platform_et_no_telepon_register)).setText("08123456789");
		((EditText) dialog.findViewById(R.id.mt_platform_et_password_register)).setText(password);
		((EditText) dialog.findViewById(R.id.mt_platform_et_confirm_password_register)).setText(confirmation);
		// Submits with a fixed phone number; the click may start a server post whose answer
		// arrives later as a toast.
		dialog.findViewById(R.id.mt_platform_iv_submit_register).performClick();
		return dialog;
	}

	@Test
	public void loginDialogLeadsToRegisterAndBack() {
		PlatformSingleton.launchLoginDialog();
		Dialog login = shown();
		login.findViewById(R.id.mt_platform_tv_register_login).performClick();
		Dialog register = shown();
		// Opening register dismissed login, so only one dialog is up.
		assertFalse(login.isShowing());
		assertNotNull(register.findViewById(R.id.mt_platform_et_nama_register));

		register.findViewById(R.id.mt_platform_iv_back_register).performClick();
		Dialog loginAgain = shown();
		assertFalse(register.isShowing());
		assertNotNull(loginAgain.findViewById(R.id.mt_platform_btn_gplus_login));

		// setBackButtonListener consumes the back key and closes the dialog.
		loginAgain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(loginAgain.isShowing());

		PlatformSingleton.launchLoginDialog();
		shown().findViewById(R.id.mt_platform_btn_gplus_login).performClick();
		// The Google button starts GooglePlusActivity rather than signing in inside the dialog.
		assertEquals(GooglePlusActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerSavesTheUserEncryptedAndTheServerRefusesTheSameEmail() throws Exception {
		Dialog dialog = register("Budi Santoso", "budi@example.com", "secret12", "secret12");
		waitUntil(toastIs("Register success"));
		assertFalse(dialog.isShowing());
		assertEquals("budi@example.com", new SharedPrefManager(page).read().getString("email"));
		// The raw stored value must be non-empty and must not show the plain email text, so the
		// user is kept encrypted.
		String stored = page.getSharedPreferences("MT_PLATFORM_PREF", Context.MODE_PRIVATE).getString("mt_platform", "");
		assertFalse(stored.isEmpty() || stored.contains("budi"));

		// When the same email is sent again, the server refuses it and the form stays open.
		dialog = register("Budi Santoso", "budi@example.com", "secret12", "secret12");
		waitUntil(toastIs("Email is already registered"));
		assertTrue(dialog.isShowing());

		register("Siti", "siti@example.com", "secret12", "secret12");
		waitUntil(toastIs("Register success"));
		// A later successful register replaces the saved user.
		assertEquals("siti@example.com", new SharedPrefManager(page).read().getString("email"));
	}

	@Test
	public void registerChecksEachFieldInOrderAndSendsNothing() {
		// Each row fails exactly one check, with later fields left empty or wrong, so the toasts
		// show that the checks run in order: name filled, name characters, email filled, email
		// form, password filled, length, match. The lengths tried, 3 and 17, sit just outside the
		// allowed 6 to 16.
		String[][] cases = {
				{"", "budi@example.com", "secret12", "secret12", StaticVar.NAME_MUST_BE_FILLED},
				{"Budi!", "", "", "", StaticVar.NAME_CANT_CONTAIN_SPECIAL_CHARACTER},
				{"Budi", "", "", "", StaticVar.EMAIL_MUST_BE_FILLED},
				{"Budi", "budi@", "", "", StaticVar.EMAIL_WRONG},
				{"Budi", "budi@example.com", "", "x", StaticVar.PASSWORD_MUST_BE_FILLED},
				{"Budi", "budi@example.com", "123", "123", StaticVar.PASSWORD_MINIMUM},
				{"Budi", "budi@example.com", "12345678901234567", "12345678901234567", StaticVar.PASSWORD_MINIMUM},
				{"Budi", "budi@example.com", "secret12", "secret13", StaticVar.PASSWORD_NOT_MATCH},
		};
		for (String[] c : cases) {
			Dialog dialog = register(c[0], c[1], c[2], c[3]);
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
			assertTrue(dialog.isShowing());
		}
		// No failed check may reach the server.
		assertEquals(0, server.requests);
	}

	@Test
	public void savedDataThatCantBeReadGivesAnEmptyObject() {
		SharedPrefManager prefs = new SharedPrefManager(page);
		assertEquals(0, prefs.read().length());
		page.getSharedPreferences("MT_PLATFORM_PREF", Context.MODE_PRIVATE).edit().putString("mt_platform", "not encrypted").commit();
		// Stored text that the cipher can't read comes back as an empty object, not as an error.
		assertEquals(0, prefs.read().length());
	}

	@Test
	public void rateShowsOnlyOnceTheStoredDayHasCome() {
		SharedPrefManager prefs = new SharedPrefManager(page);
		SharedPreferences stored = page.getSharedPreferences("MT_PLATFORM_PREF", Context.MODE_PRIVATE);
		// The first check stores a time at least one day ahead and says no; 86399 s allows for
		// rounding to the second.
		assertFalse(prefs.canShowRate());
		assertFalse(prefs.canShowRate());
		long now = System.currentTimeMillis() / 1000;
		assertTrue(stored.getLong("rateTime", 0) >= now + 86399);

		// Moving the stored time into the past lets the prompt show.
		stored.edit().putLong("rateTime", now - 1).commit();
		assertTrue(prefs.canShowRate());
		// rateLater pushes the time forward again.
		prefs.rateLater();
		assertFalse(prefs.canShowRate());

		stored.edit().putLong("rateTime", now - 1).commit();
		// rateDone stops the prompt even when the stored time is in the past.
		prefs.rateDone();
		assertFalse(prefs.canShowRate());
	}
}
