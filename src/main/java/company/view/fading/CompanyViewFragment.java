/*
 * Shows a company's profile screen: a cover-image header, a content area filled from a
 * company-details web request, and a white overlay with a spinner or a retry message on top. The
 * company id, name, logo and cover come from the hosting activity's intent extras, read in
 * onAttach, and the header, content and overlay builders use them. loadData posts the id, parses
 * the reply with JsonParser, fills the text views and, for any plan other than "basic", also sets
 * email and coordinates, shows the locker button and builds the gallery and catalogue rows. The
 * overlay fields are shared with loadData's callbacks, which switch between spinner, retry text
 * and hidden overlay.
 */
package company.view.fading;

import adapter.AdapterCatelogView;
import adapter.AdapterGalleryComView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import beans.BeanCatelog;
import beans.BeanGalleryComView;

import com.NorviRa.HeaderFragment;
import com.ralsatix.GalleryViewInGrid;
import com.ralsatix.Inquiry;
import com.ralsatix.LockerView;
import com.ralsatix.R;
import com.ralsatix.ShowRoomsView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import common.CustomResponseHandler;
import common.GPSTracker;
import common.JsonParser;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

/**
 * Hosted only by CompanyView: the scroll listener and getToolBar cast getActivity() to that class,
 * so another host activity would throw ClassCastException.
 */
@SuppressLint({ "InflateParams" }) public class CompanyViewFragment extends HeaderFragment {

	private ImageView imgComLogoMain, imgShareMain;
	private TextView txtComNameMain, txtPlanMain, txtCategoryComapnyView,
			txtSizeCompanyView, txtLocationMainView,
			txtContactPersonCompanyView, txtLandLineCompanyView,
			txtFaxCompanyView, txtSkypeCompanyView, txtWebSiteCompanyView;
	private Button btnInquiryCompany;
	// Filled from the intent extras in onAttach and reused by the header, the share text and every
	// launched screen.
	private String com_name, com_img, com_id, cover;
	private DisplayImageOptions options;
	// Set only from a non-basic response and handed whole to the grid gallery screen as an intent
	// extra.
	private ArrayList<BeanGalleryComView> listGalley;
	private ArrayList<BeanCatelog> listCatelog;
	private AdapterGalleryComView adapterGalleryComView;
	private AdapterCatelogView adapterCatelogView;
	// One client instance serves the first load and every retry from the overlay.
	private AsyncHttpClient client = new AsyncHttpClient();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LinearLayout layoutLocation, layoutGallery, layoutCatelog;
	private View btnLocker, txtGallery;
	private ProgressBar mprogressBar;
	private FrameLayout mContentOverlay;
	private TextView mTextViewOverlay;
	int Advalue;
	private Bundle bundle;
	private AdView mAdView;
	// Set by loadData from the response and appended to the share link, so sharing before the load
	// has finished appends null.
	private String alias;
	private String email;
	// Stay empty until a non-basic response fills them; the location click checks for empty
	// strings and shows a toast instead of opening a map.
	private String lat = "";
	private String lng = "";
	// opens the showrooms screen
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent(getActivity(),
					ShowRoomsView.class);
			i.putExtra("com_id", com_id);
			i.putExtra("com_name", com_name);
			getActivity().startActivity(i);
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The bundle is kept in a field because onCreateHeaderView tests it for null before
		// reading cover.
		bundle = getActivity().getIntent().getExtras();

		com_name = bundle.getString("com_name");
		com_img = bundle.getString("com_img");
		com_id = bundle.getString("com_id");
		cover = bundle.getString("cover");

		// The scroll-mode argument is interpreted by HeaderFragment; this fragment only chooses
		// the value 1.
		setHeaderBackgroundScrollMode(1);

		setOnHeaderScrollChangedListener(new OnHeaderScrollChangedListener() {
			@Override
			public void onHeaderScrollChanged(float progress,
					int headerHeight, int scrollPosition) {
				// Scroll range over which the toolbar fades in: the header height minus the
				// toolbar height, so the fade ends when the toolbar would overlap the header's
				// bottom edge.
				final int toolBarHeight = headerHeight
						- getToolBar().getHeight();
				// Only values above 1 are clamped; a scrollPosition of 300 over a range of 200
				// gives 1.5, which becomes 1.
				float ratio = (float) scrollPosition / toolBarHeight;
				if (ratio > 1) {
					ratio = 1;
				}
				// ease the toolbar in as the header scrolls away
				final float ACCELERATEDECELERATE_FACTOR = 0.5f;
				// Cosine ease from 0 to 1: ratio 0 gives alpha 0, ratio 0.5 gives 0.5 (127 after
				// scaling by 0xff), ratio 1 gives 1 (255), so the fade starts and ends slowly.
				float alpha = ACCELERATEDECELERATE_FACTOR
						* (1 - (float) Math.cos(ratio * Math.PI));
				((CompanyView) getActivity()).getFadingToolbarHelper()
						.setToolbarAlpha((int) (alpha * 0xff));
				((CompanyView) getActivity()).getFadingToolbarHelper()
						.setToolbarTitleAlpha((int) (alpha * 0xff));
			}
		});
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater,
			ViewGroup container) {
		
		View rootView = inflater.inflate(R.layout.fragment_company_view,
				container, false);

		// The ads SDK is started here with the app id string resource before any ad view could
		// load.
		MobileAds.initialize(getContext(), getString(R.string.App_Id));

		// init the id's
		imgComLogoMain = (ImageView) rootView.findViewById(R.id.imgComLogoMain);
		txtComNameMain = (TextView) rootView.findViewById(R.id.txtComNameMain);
		txtPlanMain = (TextView) rootView.findViewById(R.id.txtPlanMain);
		txtCategoryComapnyView = (TextView) rootView
				.findViewById(R.id.txtCategoryComapnyView);
		txtSizeCompanyView = (TextView) rootView
				.findViewById(R.id.txtSizeCompanyView);
		txtLocationMainView = (TextView) rootView
				.findViewById(R.id.txtLocationMainView);
		txtContactPersonCompanyView = (TextView) rootView
				.findViewById(R.id.txtContactPersonCompanyView);
		txtLandLineCompanyView = (TextView) rootView
				.findViewById(R.id.txtLandLineCompanyView);
		txtFaxCompanyView = (TextView) rootView
				.findViewById(R.id.txtFaxCompanyView);
		txtSkypeCompanyView = (TextView) rootView
				.findViewById(R.id.txtSkypeCompanyView);
		txtWebSiteCompanyView = (TextView) rootView
				.findViewById(R.id.txtWebSiteCompanyView);
		btnInquiryCompany = (Button) rootView
				.findViewById(R.id.btnInquiryCompany);
		imgShareMain = (ImageView) rootView.findViewById(R.id.imgShareMain);
		layoutLocation = (LinearLayout) rootView
				.findViewById(R.id.layoutLocation);
		layoutGallery = (LinearLayout) rootView.findViewById(R.id.layoutGalleryCompanyView);
		layoutCatelog = (LinearLayout) rootView.findViewById(R.id.layoutCatelogCompanyView);
		btnLocker = rootView.findViewById(R.id.btnLockerCompanyView);
		txtGallery = rootView.findViewById(R.id.txtGalleryCompanyView);
		// The showrooms listener is a field rather than inline, so it exists before this view is
		// inflated.
		rootView.findViewById(R.id.btnShowRoomsCompanyView).setOnClickListener(clickListener);
		// click for location
		location();

		// image loader options for the company logo
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher2)
				.showImageOnFail(R.drawable.ic_launcher2).resetViewBeforeLoading(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();

		txtComNameMain.setText(com_name);
		// Builds the logo address from a fixed path prefix plus the com_img extra; the loader
		// shows the launcher icon when the extra is empty or the download fails.
		imageLoader.displayImage("http://www.tile-listings.example/"
				+ "warehouse/images/c/company/" + com_img, imgComLogoMain, options);

		// load the company details
		loadData();

		// click for inquiry
		btnInquiryCompany.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {

				Intent intent = new Intent(getActivity(), Inquiry.class);
				intent.putExtra("com_id", com_id);
				getActivity().startActivity(intent);
			}
		});

		// click for share
		imgShareMain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				// The share link ends with the alias from the response.
				share.putExtra(android.content.Intent.EXTRA_TEXT,"http://tile-listings.example/profile/?company=" + alias);
				share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out " + com_name);
				startActivity(Intent.createChooser(share, "Share"));
			}
		});

		return rootView;
	}

	// Posts com_id and, on success, parses every field from the same response string. Views are
	// appended to the gallery and catalogue layouts, not replaced. Retries from the overlay call
	// this again with the same client.
	private void loadData() {
		RequestParams params = new RequestParams();
		params.put("com_id", com_id);
		client.post("http://www.tile-listings-api.example/ceramic_web/select_category_list_for_full_view.php",
				params, new CustomResponseHandler() {

					@SuppressLint("DefaultLocale")
					@Override
					public void onSuccess(String content) {
						try {
							// Json parser
							JsonParser jsonParser = new JsonParser();
							// Each doParse call re-reads the whole content string for one field.
							alias = jsonParser.doParseAliasCompanyView(content);
							String com_plan = jsonParser.doParsePlanCompanyView(content);
							String categories = jsonParser.doParseCateoriesCompanyView(content);
							String comSize = jsonParser.doParseSizeCompanyView(content);
							String LocationView = jsonParser.doParseLocationCompanyView(content);
							String contactPerson = jsonParser.doParseContactPersonCompanyView(content);
							String landLine = jsonParser.doParseLandLineCompanyView(content);
							String fax = jsonParser.doParseFaxNoCompanyView(content);
							String skypeNo = jsonParser.doParseSkypeNoCompanyView(content);
							String website = jsonParser.doParseWebsiteNoCompanyView(content);

							// Capitalises the first letter of the trimmed plan and appends "
							// Account", so "basic" becomes "Basic Account". An empty plan throws
							// inside substring, and the catch below shows the retry overlay.
							String account = com_plan.trim().substring(0, 1).toUpperCase()
									+ com_plan.trim().substring(1) + " Account";

							txtPlanMain.setText(account);
							txtCategoryComapnyView.setText(categories);
							txtSizeCompanyView.setText(comSize);
							txtLocationMainView.setText(LocationView);
							txtContactPersonCompanyView.setText(contactPerson);
							txtLandLineCompanyView.setText(landLine);
							txtFaxCompanyView.setText(fax);
							txtSkypeCompanyView.setText(skypeNo);
							txtWebSiteCompanyView.setText(website);

							// Linkify makes phone numbers, addresses and URLs in these views
							// tappable; the Skype view is left as plain text.
							Linkify.addLinks(txtContactPersonCompanyView,Linkify.ALL);
							Linkify.addLinks(txtLandLineCompanyView, Linkify.ALL);
							Linkify.addLinks(txtFaxCompanyView, Linkify.ALL);
							Linkify.addLinks(txtWebSiteCompanyView, Linkify.ALL);

							// Compares the untrimmed plan, so " basic" with a space takes the
							// non-basic branch even though its label reads "Basic Account".
							if (com_plan.equals("basic")) {
								txtPlanMain.setTextColor(Color.parseColor("#4A9CC8"));

							} else {

								txtPlanMain.setTextColor(Color.parseColor("#419641"));
								// Email and coordinates are parsed only in this branch, so for
								// basic plans email stays null and lat and lng stay empty.
								email = jsonParser.doParseEmailCompanyView(content);
								lat = jsonParser.doParseLat(content);
								lng = jsonParser.doParseLan(content);
								// The locker needs the company's email, known only for these plans.
								btnLocker.setVisibility(View.VISIBLE);
								btnLocker.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(getActivity(), LockerView.class);
										intent.putExtra("com_id", com_id);
										intent.putExtra("email", email);
										startActivity(intent);
									}
								});
								// generate gallery
								listGalley = jsonParser.doParseGalleryComView(content);
								if (!listGalley.isEmpty()) {
									// The adapter is used only as a row factory: each getView(i,
									// null, null) result is added straight to the linear layout,
									// so all rows are built at once with no recycling.
									adapterGalleryComView = new AdapterGalleryComView(getActivity(),listGalley, email);
									// load images
									for (int i = 0; i < adapterGalleryComView.getCount(); i++) {
										layoutGallery.addView(adapterGalleryComView.getView(i, null,null));
									}
									// The heading opens the whole gallery as a grid.
									txtGallery.setVisibility(View.VISIBLE);
									txtGallery.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											// The whole list travels as an intent extra, so the
											// bean type must be serializable or parcelable for
											// putExtra to accept it.
											Intent intent = new Intent(getActivity(), GalleryViewInGrid.class);
											intent.putExtra("listGallery", listGalley);
											intent.putExtra("email", email);
											startActivity(intent);
										}
									});

								} else {
									// When the gallery is empty, a screen-wide placeholder text
									// view is inflated, filled with a no-gallery message and shown
									// where the gallery would be.
									Display display = getActivity().getWindowManager().getDefaultDisplay();
									Point size = new Point();
									display.getSize(size);
									int width = size.x;

									LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(
											Context.LAYOUT_INFLATER_SERVICE);
									// Inflated with a null parent, so layout params in the
									// layout's root tag do not apply; setWidth and padding are set
									// by hand instead.
									View popupView = layoutInflater.inflate(
											R.layout.z_text_view, null);

									TextView popupWindowName = (TextView) popupView.findViewById(R.id.txtZ);
									popupWindowName.setWidth(width);
									popupWindowName.setTextColor(Color.parseColor("#D2CECE"));
									popupWindowName.setPadding(10, 75, 0, 0);
									popupWindowName.setText(com_name + " Ceramics has not created gallery.");
									layoutGallery.addView(popupView);
								}

								// generate catalogue
								listCatelog = jsonParser.doParseCatelog(content);
								if (!listCatelog.isEmpty()) {
									adapterCatelogView = new AdapterCatelogView(getActivity(),listCatelog, email);
									// load images
									for (int i = 0; i < adapterCatelogView.getCount(); i++) {
										layoutCatelog.addView(adapterCatelogView.getView(i, null, null));
									}

								} else {
									// The same placeholder is built and shown for an empty
									// catalogue, with a catalogue message.
									Display display = getActivity().getWindowManager().getDefaultDisplay();
									Point size = new Point();
									display.getSize(size);
									int width = size.x;

									LayoutInflater layoutInflater = (LayoutInflater) getActivity()
											.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
									View popupView = layoutInflater.inflate(R.layout.z_text_view, null);

									TextView popupWindowName = (TextView) popupView.findViewById(R.id.txtZ);
									popupWindowName.setWidth(width);
									popupWindowName.setTextColor(Color.parseColor("#D2CECE"));
									popupWindowName.setPadding(10, 75, 0, 0);
									popupWindowName.setText(com_name + " has not created Catelogue.");
									layoutCatelog.addView(popupView);
								}
							}

						} catch (Exception e) {
							// Any parse or view error after the request succeeded hides the
							// spinner and shows the retry text; onFinish then keeps the overlay up
							// because that text is visible.
							e.printStackTrace();
			             	mprogressBar.setVisibility(View.GONE);
							mTextViewOverlay.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onFinish() {
						// onFinish hides the spinner after both success and failure.
						mprogressBar.setVisibility(View.GONE);
						// The overlay stays while it shows the retry text.
						if (mTextViewOverlay.getVisibility() != View.VISIBLE)
							mContentOverlay.setVisibility(View.GONE);
					}
					@Override
					public void onFailur(byte[] responseBody,Throwable error) {
						// The spinner is swapped for the retry text before the handler's own
						// failure handling runs.
						error.printStackTrace();
						mprogressBar.setVisibility(View.GONE);
						mTextViewOverlay.setVisibility(View.VISIBLE);
						super.onFailur(responseBody, error);
					}
				});
	}

	// Only installs the click handler; the check for the maps app and the coordinates runs on each
	// tap, so it sees lat and lng once the response has set them.
	private void location() {
		layoutLocation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// if app was isntalled in the phone for map or not
				boolean isAppInstalled = isPackageExisted("com.google.android.apps.maps");
				if (isAppInstalled) {
					if (!lat.equals("") && !lng.equals("")) {
						// create class object
						GPSTracker gps = new GPSTracker(getActivity());
						// check if GPS enabled
						if (gps.canGetLocation()) {
							double latitude = gps.getLatitude();
							double longitude = gps.getLongitude();
							// Directions address from the device's current position (saddr) to the
							// company's coordinates (daddr); setClassName sends it straight to
							// that app's activity rather than offering a chooser.
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse("http://maps.google.com/maps?saddr="
									+ latitude + "," + longitude + "&daddr="
									+ lat + "," + lng));
							intent.setClassName(
									"com.google.android.apps.maps",
									"com.google.android.maps.MapsActivity");
							startActivity(intent);

						} else {
							// can't get location GPS or Network is not enabled
							// Ask user to enable GPS/network in settings
							gps.showSettingsAlert();
						}
					} else {
						Toast.makeText(getActivity(), "Map location is not available",Toast.LENGTH_LONG).show();
					}
				} else {
					showToast("Device is not support for map");
				}
			}
		});
	}

	/*
	 * Check If Map Already exists in the device
	 */
	private boolean isPackageExisted(String targetPackage) {
		List<ApplicationInfo> packages;
		PackageManager pm;
		pm = getActivity().getPackageManager();
		// Flags 0 requests no extra metadata; the list is scanned linearly and returns true on the
		// first exact package-name match.
		packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage))
				return true;
		}
		return false;
	}

	@Override
	public View onCreateHeaderView(final LayoutInflater inflater,
			final ViewGroup container) {
		View header = inflater.inflate(R.layout.fragment_header, container,
				false);
		final ImageView headerImage = (ImageView) header
				.findViewById(android.R.id.background);
		final ProgressBar progressBar = (ProgressBar) header
				.findViewById(R.id.progressBarHeader);
		progressBar.setIndeterminateDrawable(new IndeterminateProgressDrawable(
				getActivity()));

		// The bundle is null only when the activity intent had no extras, and then the bundled
		// cover drawable is used. Otherwise cover must be non-null, or equals throws.
		if (bundle != null) {
			// A cover named "motto.png" is shown from the bundled drawable with no network
			// request.
			if (cover.equals("motto.png")) {
				headerImage.setImageResource(R.drawable.motto);
				progressBar.setVisibility(View.GONE);
			} else {
				// Builds the cover address from a fixed path for the 425x150 cover size plus the
				// file name.
				String url = "http://www.tile-listings.example/warehouse"
						+ "/images/c/cover/cover"
						+ "425x150/" + cover;
				// Reassigns the shared options field to cover settings with motto fallbacks and no
				// memory cache; the logo load in onCreateContentView uses whatever options the
				// field held when it ran.
				options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.motto)
						.showImageOnFail(R.drawable.motto)
						.resetViewBeforeLoading(true).cacheOnDisk(true)
						.imageScaleType(ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.considerExifParams(true)
						.displayer(new FadeInBitmapDisplayer(300)).build();

				imageLoader.displayImage(url, headerImage, options,
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								// Failure shows the bundled motto image, and every outcome
								// (failure, complete, cancelled) hides the header spinner; start
								// needs no action.
								headerImage
										.setImageResource(R.drawable.motto);
								progressBar.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								progressBar.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingCancelled(String arg0,
									View arg1) {
								progressBar.setVisibility(View.GONE);
							}
						});
				// Sets the ceramic drawable right after starting the load.
				headerImage.setImageResource(R.drawable.ceramic);
			}
		} else {
			headerImage.setImageResource(R.drawable.motto);
			progressBar.setVisibility(View.GONE);
		}
		return header;
	}

	@Override
	public View onCreateContentOverlayView(LayoutInflater inflater,
			ViewGroup container) {

		// Only the ProgressBar from this inflated layout is reused; it is added to a new
		// FrameLayout, so its inflated parent is never attached.
		View mProgressBarOverlay = inflater.inflate(R.layout.progress_bar_material, null);
		mprogressBar = (ProgressBar) mProgressBarOverlay.findViewById(R.id.pBar_material);
		mprogressBar.setIndeterminateDrawable(new IndeterminateProgressDrawable(
				getActivity()));

		// A white frame over the content holds the centred spinner and the retry text; only one of
		// them is visible at a time.
		mContentOverlay = new FrameLayout(getActivity());
		mContentOverlay.setBackgroundResource(R.color.white);
		mContentOverlay.addView(mprogressBar, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		mTextViewOverlay = new TextView(getActivity());
		mContentOverlay.addView(mTextViewOverlay, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		mTextViewOverlay.setGravity(Gravity.CENTER);
		mTextViewOverlay.setText("Failed to load data please click here");
		// Hidden at first; loadData's failure paths show it.
		mTextViewOverlay.setVisibility(View.GONE);

		mTextViewOverlay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Starts a new request, then turns the spinner back on and hides the retry text so
				// onFinish can hide the overlay if the retry succeeds.
				loadData();
				mprogressBar.setVisibility(View.VISIBLE);
				mTextViewOverlay.setVisibility(View.GONE);
			}
		});

		return mContentOverlay;
	}

	private Toolbar getToolBar() {
		return ((CompanyView) getActivity()).getToolBar();
	}
	
	private void showToast(String mString) {
		try {
			// Any exception from building the toast, such as a detached fragment, is only printed.
			Toast.makeText(getActivity(), mString, Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
