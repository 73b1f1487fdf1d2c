// Stand-in for the platform SDK's HSPUtil (com.ixrorio.hsp), which is not served here. It answers
// from the device it runs on (build tags, files, installed packages, settings, telephony, contacts),
// asks the user through real dialogs, picks an image with the system picker and downloads images.
package com.ixrorio.hsp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixrorio.hsp.util.contact.AddressBookPersonalInfo;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HSPUtil
{
	public interface HSPCheckCrackedDeviceCB
	{
		void onCrackedDeviceCheck(boolean isCracked, HSPResult result);
	}

	public interface HSPCheckCheatingCB
	{
		void onCheatingCheck(boolean isCheated, HSPResult result);
	}

	public enum HSPAgeRequirement
	{
		HSP_AGE_REQUIREMENT_MINOR(0),
		HSP_AGE_REQUIREMENT_ADULT(1);

		private final int val;

		HSPAgeRequirement(int val)
		{
			this.val = val;
		}

		public int getVal() { return val; }
	}

	public interface HSPAlertViewWithAgeRequirementCB
	{
		void onCheckResult(HSPAgeRequirement adultResult);
	}

	public enum HSPJogaResult
	{
		HSP_JOGA_AGREE,
		HSP_JOGA_CANCELED,
		HSP_JOGA_ALREADY_AGREED
	}

	public interface HSPJogaWebViewCB
	{
		void onResult(HSPJogaResult resultStatus);
	}

	public interface HSPAlertViewWithToastTermsCB
	{
		void onCheckResult(Boolean agreeTrueFalse);
	}

	public interface HSPAddressBookInfoCB
	{
		void onReceive(List<AddressBookPersonalInfo> addressBookPersonalInfos, HSPResult result);
	}

	public interface IHSPUtitlImageGalleryListener
	{
		void onSelected(Bitmap bitmap);
	}

	public interface HSPDownloadImageCB
	{
		void onImageDownload(Bitmap image, HSPResult result);
	}

	private static final String DOMAIN = "HSPUtil";
	private static final int ERROR_PERMISSION = 1;
	private static final int ERROR_DOWNLOAD = 2;
	private static final int REQUEST_PICK_IMAGE = 0x4850;

	// The version of this stand-in (the stubs artifact's).
	private static final String VERSION = "1.0";

	private static final String[] SU_FILES = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk" };
	private static final String[] ROOT_PACKAGES = { "eu.chainfire.supersu", "com.noshufou.android.su", "com.koushikdutta.superuser", "com.topjohnwu.magisk" };
	private static final String[] CHEAT_PACKAGES = { "catch_.me_.if_.you_.can_", "cn.maocai.gamekiller", "com.cih.game_cih", "org.sbtools.gamehack", "com.chelpus.lackypatch", "cc.madkite.freedom" };

	private static boolean jogaAgreed;

	public static String getHSPVersion()
	{
		return VERSION;
	}

	/** Cracked: a build signed with test keys, an su binary, or a root manager installed. */
	public static void checkCrackedDevice(HSPCheckCrackedDeviceCB callback)
	{
		boolean cracked = Build.TAGS != null && Build.TAGS.contains("test-keys");
		for (String path : SU_FILES)
			cracked |= new File(path).exists();
		callback.onCrackedDeviceCheck(cracked || hasPackage(ROOT_PACKAGES), HSPResult.getSuccessResult(DOMAIN));
	}

	/** Cheating: a memory editor, speed hack or purchase patcher installed. */
	public static void checkCheating(HSPCheckCheatingCB callback)
	{
		callback.onCheatingCheck(hasPackage(CHEAT_PACKAGES), HSPResult.getSuccessResult(DOMAIN));
	}

	public static String getUniqueDeviceID()
	{
		return Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The SIM's country, else the locale's, as an upper-case ISO code. */
	public static String getCountryCode()
	{
		String country = telephony().getSimCountryIso();
		if (country == null || country.length() == 0)
			country = Locale.getDefault().getCountry();
		return country.toUpperCase(Locale.ROOT);
	}

	public static String getCarrierName()
	{
		return telephony().getNetworkOperatorName();
	}

	/** The network's MCC and MNC. */
	public static String getCarrierCode()
	{
		return telephony().getNetworkOperator();
	}

	public static void alertViewWithAgeRequirement(Context context, final HSPAlertViewWithAgeRequirementCB callback)
	{
		new AlertDialog.Builder(context).setTitle("Age requirement").setMessage("Are you an adult?").setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						callback.onCheckResult(HSPAgeRequirement.HSP_AGE_REQUIREMENT_ADULT);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						callback.onCheckResult(HSPAgeRequirement.HSP_AGE_REQUIREMENT_MINOR);
					}
				}).show();
	}

	/** Asks once for agreement to the JOGA guidelines; after an agreement it answers at once. */
	public static void jogaWebView(final HSPJogaWebViewCB callback)
	{
		if (jogaAgreed)
		{
			callback.onResult(HSPJogaResult.HSP_JOGA_ALREADY_AGREED);
			return;
		}
		new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle("JOGA guidelines").setMessage("Do you agree to the JOGA guidelines?").setCancelable(false)
				.setPositiveButton("Agree", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						jogaAgreed = true;
						callback.onResult(HSPJogaResult.HSP_JOGA_AGREE);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						callback.onResult(HSPJogaResult.HSP_JOGA_CANCELED);
					}
				}).show();
	}

	public static void alertViewWithToastTerms(Context context, final HSPAlertViewWithToastTermsCB callback)
	{
		new AlertDialog.Builder(context).setTitle("Terms of service").setMessage("Do you agree to the terms of service?").setCancelable(false)
				.setPositiveButton("Agree", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						callback.onCheckResult(true);
					}
				})
				.setNegativeButton("Disagree", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						callback.onCheckResult(false);
					}
				}).show();
	}

	/** The name and number of each phone entry in the device's contacts. */
	public static void queryAddressBookInfos(HSPAddressBookInfoCB callback)
	{
		List<AddressBookPersonalInfo> infos = new ArrayList<AddressBookPersonalInfo>();
		try (Cursor cursor = UnityPlayer.currentActivity.getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null))
		{
			while (cursor != null && cursor.moveToNext())
				infos.add(new AddressBookPersonalInfo(cursor.getString(0), cursor.getString(1)));
		}
		catch (SecurityException e)
		{
			callback.onReceive(null, HSPResult.getResult(DOMAIN, ERROR_PERMISSION, e.getMessage()));
			return;
		}
		callback.onReceive(infos, HSPResult.getSuccessResult(DOMAIN));
	}

	/** Starts the system's image picker; the listener gets the picked image, or null. */
	public static void getSelectedImageFromGallery(IHSPUtitlImageGalleryListener listener)
	{
		GalleryFragment fragment = new GalleryFragment();
		fragment.listener = listener;
		UnityPlayer.currentActivity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();
		try
		{
			fragment.startActivityForResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), REQUEST_PICK_IMAGE);
		}
		catch (ActivityNotFoundException e)
		{
			fragment.onActivityResult(REQUEST_PICK_IMAGE, Activity.RESULT_CANCELED, null);
		}
	}

	/** Downloads the image at the URL; a failure to fetch or decode it gives a failing result. */
	public static void downloadImage(String imageUrl, HSPDownloadImageCB callback)
	{
		Bitmap image = null;
		String detail = "not an image";
		try (InputStream in = new URL(imageUrl).openStream())
		{
			image = BitmapFactory.decodeStream(in);
		}
		catch (IOException e)
		{
			detail = e.toString();
		}
		callback.onImageDownload(image, image != null ? HSPResult.getSuccessResult(DOMAIN) : HSPResult.getResult(DOMAIN, ERROR_DOWNLOAD, detail));
	}

	/** A fragment without a view that starts the picker for its activity and takes its result. */
	public static class GalleryFragment extends Fragment
	{
		private IHSPUtitlImageGalleryListener listener;

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			Bitmap bitmap = null;
			if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
			{
				try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData()))
				{
					bitmap = BitmapFactory.decodeStream(in);
				}
				catch (IOException | SecurityException e)
				{
					bitmap = null;
				}
			}
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			if (listener != null)
				listener.onSelected(bitmap);
		}
	}

	private static TelephonyManager telephony()
	{
		return (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static boolean hasPackage(String[] packageNames)
	{
		if (UnityPlayer.currentActivity == null)
			return false;
		PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
		for (String packageName : packageNames)
		{
			try
			{
				packageManager.getPackageInfo(packageName, 0);
				return true;
			}
			catch (PackageManager.NameNotFoundException e)
			{
				// not installed
			}
		}
		return false;
	}
}
