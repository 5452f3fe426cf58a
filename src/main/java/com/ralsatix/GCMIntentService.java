/*
 * Receives cloud push callbacks and turns them into status broadcasts and notifications.
 * Registration success or error is announced to the splash screen's action through one reusable
 * intent, and a new registration id is also passed on to the server. An incoming message with a
 * name extra becomes an inquiry notification if the user setting allows it. Any other message is
 * treated as an admin notice and, if that setting allows it, is shown as plain text or, when an
 * image name is present, as a big-picture notification once the image has downloaded. Each
 * notification uses the current time as its id, so it does not replace earlier ones.
 */
package com.ralsatix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.view.View;

import com.google.android.gcm.GCMBaseIntentService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import common.ServerUtility;

public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * One intent is reused for every registration broadcast; each callback overwrites the
	 * GCM_REGISTER extra before sending, so the receiver sees either success or failed.
	 */
	private Intent i;
	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
		i=new Intent(SplashScreen.INTENT_FILTER_ACTION_FOR_GCM_REGISTER);
	}

	
	
	/**
	 * when the registration is done!
	 * saves the id to server!
	 */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		
		i.putExtra("GCM_REGISTER", "success");
		// The broadcast goes out before the server registration is started, so the splash screen
		// hears of success independently of that call.
		context.sendBroadcast(i);
		
		new ServerUtility().register(context, registrationId,"");
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {

	}

	@Override
	public void onError(Context context, String errorId) {
		// The error is only logged and broadcast; no retry is started here.
		Log.i("GCMIntentService", "Received error: " + errorId);
		
		i.putExtra("GCM_REGISTER", "failed");
		
		context.sendBroadcast(i);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i("GCMIntentService", "Received news");

		System.out.println("my title : "+intent.getStringExtra("title"));
		
		// The name extra alone decides the kind of message: if it is present the message is a user
		// inquiry, and if it is absent it is an admin notice.
		if (intent.getStringExtra("name") != null)
		{
			boolean isNotify;
			// If isUserNotification returns false, the message is dropped without any
			// notification.
			isNotify = new AppBaseActivity().isUserNotification(context);
			
			if(isNotify)
			{
				createNotificationComInquiry(context, intent.getStringExtra("name"),intent.getStringExtra("message"));
			}
		}
		else
		{
			boolean isNotify;
			isNotify = new AppBaseActivity().isAdminNotification(context);
			
			if(isNotify)
			{
				String title_message, message, imgName;
				
				title_message = intent.getStringExtra("title");
				message = intent.getStringExtra("message");
				imgName = intent.getStringExtra("img_andro");

				// A null or empty image name takes the text-only path; any other value is appended
				// to the fixed folder address to form the image URL.
				if (imgName == null || imgName.equals("")) 
				{
					createNotification(context, title_message, message);
				}
				else 
				{
					loadMapImage(
							context,
							title_message,
							message,
							"http://www.tilecatalog-site.example/warehouse/site/androNotification/"
									+ imgName);
				}
			}
		}
	}
	
	private void loadMapImage(final Context context, final String title_message, final String message, String imgUrl) {
		// The options cache the downloaded image in memory and on disk, so a repeated image name
		// can load without downloading again; RGB_565 uses 2 bytes per pixel instead of the 4 used
		// by ARGB_8888.
		ImageLoader imageLoader = ImageLoader.getInstance();
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		
		
		imageLoader.loadImage(imgUrl, options, new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				
				// The notification always gets a 300x200 bitmap, and scaling ignores the aspect
				// ratio, so a 600x600 image becomes 300x200; passing false skips filtering.
				Bitmap bm=Bitmap.createScaledBitmap(loadedImage, 300, 200, false);
				createBigPicNotification(context, title_message, message, bm);
				
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				
				// A failed download still delivers the message, falling back to the text-only
				// notification.
				createNotification(context, title_message, message);
				super.onLoadingFailed(imageUri, view, failReason);
			}
		});

	}
	
	private void createBigPicNotification(Context context, String title, String message, Bitmap icon) {
		
		long tme = System.currentTimeMillis();
		
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Casting the milliseconds to int keeps the low 32 bits, which only need to differ between
		// notifications; two notifications posted in the same millisecond would share an id, and
		// the later one would replace the earlier.
		nm.notify((int)tme, setBigPictureStyleNotification(context, title, message, icon));
	}
	
	private Notification setBigPictureStyleNotification(Context context, String title,String msg,Bitmap icon)
	{
		Bitmap bm=BitmapFactory.decodeResource(context.getResources(), R.drawable.main);
		NotificationCompat.BigPictureStyle bigPicStyle=new NotificationCompat.BigPictureStyle();
		bigPicStyle.setBigContentTitle(title);
		bigPicStyle.setSummaryText(msg);
		bigPicStyle.bigPicture(icon);
		
		Intent intent=new Intent(context, AdminNotification.class);
		
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The back stack is built from the parent declared for AdminNotification, so back from the
        // opened screen goes to that parent rather than leaving the app.
        stackBuilder.addParentStack(AdminNotification.class);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(intent);
        
        // With request code 0 and an intent that carries no unique data, every big-picture
        // notification shares one PendingIntent, which is updated in place.
        PendingIntent pendingIntent=stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
        
		return new NotificationCompat.Builder(context)
		           .setSmallIcon(R.drawable.notification_icon)
		           .setLargeIcon(bm)
		           .setAutoCancel(true)
		           .setContentIntent(pendingIntent)
		           .setContentTitle(title)
		           .setContentText(msg)
		           .setDefaults(Notification.DEFAULT_LIGHTS | 
                        Notification.DEFAULT_SOUND |
                        Notification.DEFAULT_VIBRATE)
		           .setStyle(bigPicStyle)
		           .build();
	}
	
	private void createNotification(Context context, String title, String msg) {
		long tme = System.currentTimeMillis();
		
		Bitmap bm=BitmapFactory.decodeResource(context.getResources(), R.drawable.main);

		Intent notificationIntent = new Intent(context, AdminNotification.class);
		// The time-based data URI makes each intent distinct, so even with request code 0 each
		// notification gets its own PendingIntent, and FLAG_CANCEL_CURRENT only cancels one made
		// in the same millisecond.
		notificationIntent.setData(Uri.parse("content://" + tme));

		PendingIntent pi = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context).setWhen(tme).setContentText(msg)
				.setContentTitle(title).setSmallIcon(R.drawable.notification_icon)
				.setAutoCancel(true).setTicker(title).setLargeIcon(bm)
				.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
				.setContentIntent(pi);

		Notification not = builder.build();

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		nm.notify((int)tme, not);
	}

	private void createNotificationComInquiry(Context context, String title, String msg) {
          
          long tme = System.currentTimeMillis();
                  
          Bitmap bm=BitmapFactory.decodeResource(context.getResources(), R.drawable.main);
                  
          Intent notificationIntent = new Intent(context, CompanyInquiry.class);
          // As in createNotification, the time-based URI keeps each inquiry's PendingIntent
          // separate; tapping opens CompanyInquiry.
          notificationIntent.setData(Uri.parse("content://" + tme));
                  
          PendingIntent pi = PendingIntent.getActivity(context, 0,
                          notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
          
          NotificationCompat.Builder builder = new NotificationCompat.Builder(
                          context).setSmallIcon(R.drawable.notification_icon)
                          .setLargeIcon(bm)
                          .setWhen(tme).setContentText(msg)
                          .setContentTitle(title).setAutoCancel(true).setTicker(title)
                          .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                          .setContentIntent(pi);
                  
          Notification not = builder.build();
                  
          NotificationManager nm = (NotificationManager) context
                          .getSystemService(Context.NOTIFICATION_SERVICE);
                  
          nm.notify((int)tme, not);
  }
	
	

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// log message
		Log.i("GCMIntentService", "Received recoverable error: " + errorId);
		// Returning the superclass result leaves the decision on whether to retry to the library.
		return super.onRecoverableError(context, errorId);
	}
}
