/*
 * Runs a cross-promotion panel for the host app. The constructor sets up a Volley queue and image
 * caches; start fetches the "new" and "all" JSON lists, saves the raw text through DataStore and,
 * by default, prefetches icons of the new list to disk. addJFQ fetches an exit list and an ad
 * value on worker threads, which reach the UI thread through iconHandler to fill up to eight
 * ImageViews and fire callbacks. showDialog and showMore present the lists, filterPack drops
 * installed packages from each parsed list, and stop cancels this instance's requests and drops
 * caches and lists.
 */
package com.galbelia.ads.youfly;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbelia.ads.youfly.bean.App;
import com.galbelia.ads.youfly.util.DataStore;
import com.galbelia.ads.youfly.util.DisplayCache;
import com.galbelia.ads.youfly.util.MemoryCache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.xt.ads.game.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XTAD extends XTAD_AB {
	private static final String TAG = "XTAD";
	private static final String NEW_TAG = "new";
	private static final String ALL_TAG = "all";
	/**
	 * Static, so every XTAD instance shares these lists; each constructor call replaces them with
	 * empty lists and stop sets them to null.
	 */
	public static ArrayList<App> apps_new;// 新内容
	public static ArrayList<App> apps_all;// 所有内容
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private MemoryCache cache; // 内存缓存
	private DisplayCache displayCache; // 磁盘缓存
	// 回调接口
	private resultForDown resultForDown;
	private resultForDownads resultForDownads;
	// 启动时是否下载新内容
	private boolean isDownNewAtStart = true;
	// 启动时是否下载所有内容
	private boolean isDownAllAtStart = false;
	/**
	 * Position in apps_new of the last dialog shown, -1 before any; kept in the "age" preference
	 * so it carries over between launches.
	 */
	private int dialogIndex = -1;

	/**
	 * Field initializers, imageCache among them, run before this body, so the ImageLoader gets a
	 * ready cache; cache and displayCache are created here before any lookup can reach them.
	 */
	public XTAD(Context context, String url_new, String url_all,
			String url_exit,String url_ads) {
		// 配置内容初始化
		URL_NEW = url_new;
		URL_ALL = url_all;
		URL_EXIT=url_exit;
		URL_ADS=url_ads;
		// 设置Context
		mContext = context;

		// 缓存初始化
		displayCache = new DisplayCache();

		// 请求队列
		mRequestQueue = Volley.newRequestQueue(mContext);
		// 图像缓存
		imageLoader = new ImageLoader(mRequestQueue, imageCache);

		// 内存存储对象初始化
		cache = new MemoryCache();
		apps_new = new ArrayList<App>();
		apps_all = new ArrayList<App>();

		sharedPreferences = context.getSharedPreferences("adprefs",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		dialogIndex = sharedPreferences.getInt("age", -1);
	}

	// 得到图标对象
	public void getRootView(Activity context, ImageView image1,
			ImageView image2, ImageView image3, ImageView image4,
			ImageView image5, ImageView image6, ImageView image7,
			ImageView image8) {

		// Only records the views; unlike showRootView nothing is redrawn until the next what=1
		// message, such as the one setdata sends.
		image_show1 = image1;
		image_show2 = image2;
		image_show3 = image3;
		image_show4 = image4;
		image_show5 = image5;
		image_show6 = image6;
		image_show7 = image7;
		image_show8 = image8;

	}

	// 显示图标
	public void showRootView(Activity context, ImageView image1,
			ImageView image2, ImageView image3, ImageView image4,
			ImageView image5, ImageView image6, ImageView image7,
			ImageView image8) {

		image_show1 = image1;
		image_show2 = image2;
		image_show3 = image3;
		image_show4 = image4;
		image_show5 = image5;
		image_show6 = image6;
		image_show7 = image7;
		image_show8 = image8;

		// Redraws from whatever list_app holds now, which stays empty until setdata has filled it.
		Message msg = new Message();
		msg.what = 1;
		iconHandler.sendMessage(msg);
	}

	/**
	 * Reloads list_app from URL_EXIT. The list is cleared before the request, so it reads as empty
	 * during the call; a null response sends no redraw, leaving the icons as they were.
	 */
	private class setdata extends Thread {
		@SuppressWarnings("deprecation")
		public void run() {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			if (!list_app.isEmpty()) {
				list_app.clear();
			}
			
			String desExit = new jifen_MyHttp(URL_EXIT).httpPost();
			if (desExit != null) {
				filterPack(desExit, list_app);
				Message msg = new Message();
				msg.what = 1;
				iconHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Stores the raw URL_ADS response in desind and always sends what=2, even for a null response,
	 * so loadFinshads fires either way.
	 */
	private class setdataind extends Thread {
		public void run() {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			desind = new jifen_MyHttp(URL_ADS).httpPost();
			Message msg = new Message();
			msg.what = 2;
			iconHandler.sendMessage(msg);
		}
	}

	/**
	 * The Temp folder must exist before AsyncImageTask writes icon files into it; mkdir creates
	 * only the last level. The two threads run together and may finish in either order.
	 */
	public void addJFQ() {
		// 获得Temp目录
		tempDir = new File(Environment.getExternalStorageDirectory() + "/Temp/");
		// 检测目录是否存在,不存在将创建
		if (!tempDir.exists()) {
			tempDir.mkdir();
		}
		new setdataind().start();
		new setdata().start();
	}

	/**
	 * Fills the grid from list_app in list order, the order ListItemClickListener relies on;
	 * mContext must be an Activity for the finish calls. With real_exit false all three buttons
	 * show and the rate/share row is hidden; with true only that row is switched on and the
	 * buttons keep the layout's visibility.
	 */
	public void showMore(Boolean real_exit) {
		View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog, null);
		GridView gv = mView.findViewById(R.id.gridview);
		jifen_ExitAdapter adapterExit = new jifen_ExitAdapter(mContext, gv);
		gv.setAdapter(adapterExit);
		adapterExit.clean();
		int len = list_app.size();
		for (int i = 0; i < len; i++) {
			adapterExit.addBook(list_app.get(i).getName(),
					list_app.get(i).getDesc(), list_app.get(i).getImg(),
					list_app.get(i).getJifen());
		}
		dialog = new Dialog(mContext, R.style.processDialog);
		Button exit = mView.findViewById(R.id.button4);
		Button set = mView.findViewById(R.id.button1);
		// Unlike the exit button, this one also ends the whole process after finishing the
		// activity.
		set.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				((Activity) mContext).finish();
				System.exit(0);
			}
		});
		Button cancel = mView.findViewById(R.id.button3);
		// Exit finishes the activity and leaves the process running; cancel only closes the dialog.
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				((Activity) mContext).finish();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.setContentView(mView);
		dialog.setCancelable(true);

		RelativeLayout rate_bg = mView
				.findViewById(R.id.rate_bg);
		// The rate and share listeners dismiss this same dialog through the dialog field before
		// acting.
		gv.setOnItemClickListener(new ListItemClickListener(this));
		rate_bg.findViewById(R.id.rate).setOnClickListener(new RateClickListener(this));
		rate_bg.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
		if (!real_exit) {
			exit.setVisibility(View.VISIBLE);
			set.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.VISIBLE);
			rate_bg.setVisibility(View.INVISIBLE);
		} else {
			rate_bg.setVisibility(View.VISIBLE);
		}
		dialog.show();
	}

	/**
	 * Naming the store activity by class opens the page there directly; the new-task flag lets it
	 * start from a non-Activity context.
	 */
	public void Rate() {
		Intent it = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + mContext.getPackageName()));
		it.setClassName("com.android.vending",
				"com.android.vending.AssetBrowserActivity");
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(it);
	}

	final void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		intent.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
		mContext.startActivity(Intent.createChooser(intent, "Share"));
	}

	/**
	 * On success the raw text is saved under tag and the matching static list is rebuilt from it;
	 * the list then goes to mHandler to prefetch icons, by default only for "new". Errors are just
	 * logged, leaving the list and saved text unchanged.
	 */
	private void getJsonString(final String url, final String tag) {

		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						String json = response.toString();
						DataStore.saveJsonString(mContext, tag, json);
						ArrayList<App> apps = NEW_TAG.equals(tag) ? apps_new : apps_all;
						apps.clear();
						filterPack(json, apps);
						if (NEW_TAG.equals(tag) ? isDownNewAtStart : isDownAllAtStart) {
							Message msg = mHandler.obtainMessage();
							msg.obj = apps;
							msg.sendToTarget();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i(TAG, url + "----getJsonString--error-----" + error.toString());
					}
				});
		// Lets stop cancel every request of this instance with one cancelAll call.
		jsonArrayRequest.setTag(this);
		mRequestQueue.add(jsonArrayRequest);
		mRequestQueue.start();

	}

	
	public interface resultForDown {

		public void loadFinsh();

	}

	public interface resultForDownads {
		public void loadFinshads();

	}

	public resultForDown getResultForDown() {
		return resultForDown;
	}

	public void setResultForDown(resultForDown resultForDown) {
		this.resultForDown = resultForDown;
	}

	public resultForDownads getResultForDownads() {
		return resultForDownads;
	}

	public void setResultForDownads(resultForDownads resultForDownads) {
		this.resultForDownads = resultForDownads;
	}

	// 内部图像缓存类
	private ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {
		// Checks memory first when enabled, then disk, copying a disk hit into memory. With memory
		// caching off, the default, each lookup goes to disk; null makes ImageLoader download the
		// image.
		public Bitmap getBitmap(String url) {
			Bitmap bitmap = null;
			String s = url.replace("#W0#H0", "").trim();
			if (isCacheMemory) {
				// 内存缓存
				synchronized (cache) {
					bitmap = cache.getBitmapFromMemory(s);
					if (bitmap != null) {
						return bitmap;
					}
				}
			}
			// 磁盘缓存
			if (isCacheDisplay) {
				synchronized (displayCache) {
					bitmap = displayCache.getBitmapFromDisk(s);
					if (isCacheMemory && bitmap != null) {
						cache.cacheBitmapToMemory(s, bitmap);
					}
				}
			}
			return bitmap;
		}

		// The "#W0#H0" marker is stripped here too, so keys match getBitmap. A disk file already
		// present for the key is kept, not overwritten.
		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			String s = url.replace("#W0#H0", "").trim();
			Log.i(TAG, "-putBitmap-url=" + s);
			// 写入缓存
			if (isCacheMemory) {
				cache.cacheBitmapToMemory(s, bitmap);
			}
			if (isCacheDisplay && !displayCache.checkFileExist(s)) {
				displayCache.cacheBitmapToDisk(s, bitmap);
			}
		}
	};

	//开启销毁
	@Override
	public void start()
	{
		getJsonString(URL_NEW, NEW_TAG);
		getJsonString(URL_ALL, ALL_TAG);
	}
	
	/**
	 * Cancels only requests tagged with this instance, then sets cache and the shared static lists
	 * to null, so later showDialog calls show nothing.
	 */
	@Override
	public void stop() 
	{
		if (mRequestQueue != null ) 
		{
			mRequestQueue.cancelAll(this);
		}
		if (cache != null) 
		{
			cache.clearCache();
			cache = null;
		}
		if (displayCache != null) 
		{
			displayCache.destroy();
		}
		if (apps_new!= null) 
		{
			apps_new = null;
		}
		if (apps_all!= null) 
		{
			apps_all= null;
		}
	}
	/**
	 * Receives the list posted by getJsonString in msg.obj; a null or empty list does nothing.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ArrayList<App> apps = (ArrayList<App>) msg.obj;
			if (apps == null || apps.size() == 0) {
				return;
			}
			// 开启下载
			for (final App app : apps) {
				// The loop ends at the first app whose icon is already on disk, calling loadFinsh
				// once. Example: apps 0 to 2 uncached and app 3 cached starts three downloads and
				// stops at app 3.
				if (displayCache.checkFileExist(app.getImg())) {
					if (resultForDown != null) {
						resultForDown.loadFinsh();
					}
					return;
				}

				// Sizes of 0 ask Volley for the full image. With no error listener a failed
				// download is silent; each success calls loadFinsh, so it can fire once per icon.
				ImageRequest imageRequest = new ImageRequest(app.getImg(),
						new Response.Listener<Bitmap>() {
							@Override
							public void onResponse(Bitmap response) {
								Log.i(TAG, response + "--onResponse---"
										+ app.getImg());
								if (isCacheDisplay) {
									displayCache.cacheBitmapToDisk(app
											.getImg(), response);
								}
								if (resultForDown != null) {
									resultForDown.loadFinsh();
								}
							}
						}, 0, 0, null, null);
				imageRequest.setTag(XTAD.this);
				mRequestQueue.add(imageRequest);
				mRequestQueue.start();
			}
		}
	};

	/**
	 * An empty list is refilled from the text saved by the last successful fetch, so a dialog can
	 * show before the network answers; a null list, as after stop, is skipped.
	 */
	@Override
	public void showDialog() {
		if (apps_new == null || apps_new.size() == 0) {
			String jsonString = DataStore.getNewJsonString(mContext);
			if (apps_new != null) {
				apps_new.clear();
				filterPack(jsonString, apps_new);
			}
		}

		if (apps_all == null || apps_all.size() == 0) {
			String jsonString = DataStore.getAllJsonString(mContext);
			if (apps_all != null) {
				apps_all.clear();
				filterPack(jsonString, apps_all);
			}
		}
		dialogIndex++;
		if (apps_new != null && apps_new.size() > 0) {
			// Keeps dialogIndex within 0..size-1 and stores it so the next launch continues from
			// there. Stored -1 gives 0. Stored 4 with 5 apps becomes 5, then wraps to 0.
			dialogIndex = dialogIndex % apps_new.size();
			editor.putInt("age", dialogIndex);
			editor.commit();
			Intent intent = new Intent(mContext, Dialog_Enter.class);
			intent.putExtra("index", dialogIndex);
			mContext.startActivity(intent);

		}

	}
	
	/**
	 * Gives 0 when desind is null or not a whole number: "3" gives 3, "3a" gives 0.
	 */
	public int getads()
	{
		int adsindirector=0;
		if(desind!=null){
			try {
				adsindirector=Integer.parseInt(desind);
		    } catch (Exception e) {
		    	System.out.println("字符串转换为整型失败");
		    }
		}
		return adsindirector;
	}
	
	/**
	 * Parses the JSON array into list, leaving out the apps that are installed. A null or broken
	 * string adds nothing past the error.
	 */
	public void filterPack(String jsonString, List<App> list) {
		if (jsonString == null) {
			return;
		}
		try {
			JSONArray js = new JSONArray(jsonString);
			int len = js.length();
			CheckPackage cp = new CheckPackage();
			for (int i = 0; i < len; i++) {
				JSONObject jsb = js.getJSONObject(i);
				String url = jsb.getString("url");
				String pkg = url.substring(url.lastIndexOf("=") + 1,
						url.length());
				// A missing key throws JSONException and ends the loop, keeping the apps added
				// before it.
				if (!cp.isInstall(pkg, mContext)) {
					App app = new App();
					app.setName(jsb.getString("name"));
					app.setImg(jsb.getString("img"));
					app.setType(jsb.getString("type"));
					app.setUrl(jsb.getString("url"));
					app.setJifen(jsb.getString("jifen"));
					app.setDesc(jsb.getString("desc"));
					list.add(app);
					System.out.println(pkg);
				}
				System.out.println(jsb.getString("name"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isCacheDisplay() {
		return isCacheDisplay;
	}

	/**
	 * Disk caching is on by default; turning it off stops putBitmap and mHandler writing files.
	 */
	public void setCacheDisplay(boolean isCacheDisplay) {
		this.isCacheDisplay = isCacheDisplay;
	}

	public boolean isCacheMemory() {
		return isCacheMemory;
	}

	/**
	 * Memory caching is off by default; while off, getBitmap neither reads nor fills the memory
	 * cache.
	 */
	public void setCacheMemory(boolean isCacheMemory) {
		this.isCacheMemory = isCacheMemory;
	}
	
	private void asyncloadImage(ImageView iv_header,String path){
       new AsyncImageTask(new ContactService(), iv_header).execute(path);
   }  
	
	
	/**
	 * doInBackground returns null on any exception and onPostExecute then leaves the view alone,
	 * so a failed icon keeps its previous image.
	 */
	private final class AsyncImageTask extends AsyncTask<String, Integer, Uri>{  
        private ContactService service;
        private ImageView iv_header;
		public AsyncImageTask(ContactService service,ImageView iv_header){
			this.service = service;
			this.iv_header = iv_header;
		}
		
		@Override
		protected Uri doInBackground(String... params) { 
			Uri imageURI=null;
			try {
				// tempDir is set only in addJFQ, so that must run before any icon load.
				imageURI = service.getImageURI(params[0],tempDir);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return imageURI;
		}
		
		@Override
		protected void onPostExecute(Uri result) {
			
			super.onPostExecute(result);
			if(iv_header!=null&&result!=null){
				iv_header.setImageURI(result);
			}
		}
	}
	
	public boolean isDownNewAtStart() {
		return isDownNewAtStart;
	}

	public void setDownNewAtStart(boolean isDownNewAtStart) {
		this.isDownNewAtStart = isDownNewAtStart;
	}

	public boolean isDownAllAtStart() {
		return isDownAllAtStart;
	}

	public void setDownAllAtStart(boolean isDownAllAtStart) {
		this.isDownAllAtStart = isDownAllAtStart;
	}

	public ArrayList<App> getApps_new() {
		return apps_new;
	}

	public void setApps_new(ArrayList<App> apps_new) {
		this.apps_new = apps_new;
	}

	public ArrayList<App> getApps_all() {
		return apps_all;
	}

	public void setApps_all(ArrayList<App> apps_all) {
		this.apps_all = apps_all;
	}

	/**
	 * Exit list read by the icon slots, showMore, ListItemClickListener and showlasturl; setdata
	 * clears and refills it on a worker thread.
	 */
	List<App> list_app = new ArrayList<App>();
	protected boolean isCacheDisplay = true; // 是否缓存显示图片
	protected boolean isCacheMemory = false; // 是否缓存内存的图片
	/**
	 * Static and empty unless assigned; ListItemClickListener appends it to non-market URLs.
	 */
	public static String uuid = "";
	public ImageView image_show1;
	public ImageView image_show2;
	public ImageView image_show3;
	public ImageView image_show4;
	public ImageView image_show5;
	public ImageView image_show6;
	public ImageView image_show7;
	public ImageView image_show8;
	public Bitmap firstbitmap;
	Dialog dialog;
	File tempDir;
	/**
	 * Raw URL_ADS response, written by setdataind and parsed by getads.
	 */
	private String desind;

	/**
	 * The no-argument Handler constructor binds it to the Looper of the thread creating XTAD,
	 * which is how the worker threads get back to that thread. what=1 redraws icons; what=2 calls
	 * resultForDownads.
	 */
	Handler iconHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// With no apps the views keep their image and only get a click that opens a store
				// search.
				if (list_app.isEmpty()) {
					if (image_show1 != null)
						shownullimage(image_show1);
					if (image_show2 != null)
						shownullimage(image_show2);
					if (image_show3 != null)
						shownullimage(image_show3);
					if (image_show4 != null)
						shownullimage(image_show4);
					if (image_show5 != null)
						shownullimage(image_show5);
					if (image_show6 != null)
						shownullimage(image_show6);
					if (image_show7 != null)
						shownullimage(image_show7);
					if (image_show8 != null)
						shownullimage(image_show8);
				} else {
					// Slots fill from the end of the list. Example: with 3 apps, slots 1 to 3 get
					// indexes 2, 1, 0, and slots 4 to 8 get negative counts, which showimage maps
					// to index 0.
					int listLength = list_app.size();
					if (image_show1 != null)
						showimage(image_show1, listLength - 1);
					if (image_show2 != null)
						showimage(image_show2, listLength - 2);
					if (image_show3 != null)
						showimage(image_show3, listLength - 3);
					if (image_show4 != null)
						showimage(image_show4, listLength - 4);
					if (image_show5 != null)
						showimage(image_show5, listLength - 5);
					if (image_show6 != null)
						showimage(image_show6, listLength - 6);
					if (image_show7 != null)
						showimage(image_show7, listLength - 7);
					if (image_show8 != null)
						showimage(image_show8, listLength - 8);
				}

				break;

			case 2:
				if (resultForDownads != null) {
					resultForDownads.loadFinshads();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

		private void shownullimage(ImageView image_show) {
			image_show.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Intent it = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://search?q"));
						it.setClassName("com.android.vending",
								"com.android.vending.AssetBrowserActivity");
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(it);
					} catch (Exception e) {
					}
				}
			});

		}

		// The load is posted, so it starts after the current message ends. The click reads
		// list_app at tap time, using whatever then sits at count, or index 0 when count is
		// negative.
		private void showimage(final ImageView image_show, final int count) {
			iconHandler.post(new Runnable() {
				public void run() {
					if (count >= 0) {
						asyncloadImage(image_show, list_app.get(count).getImg());
					}else{
						asyncloadImage(image_show, list_app.get(0).getImg());
					}
				}
			});
			image_show.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Uri u;
						if (count >= 0) {
							u = Uri.parse(list_app.get(count).getUrl());
						}else{
							u = Uri.parse(list_app.get(0).getUrl());
						}
						Intent it = new Intent(Intent.ACTION_VIEW, u);
						it.setClassName("com.android.vending",
								"com.android.vending.AssetBrowserActivity");
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(it);
					} catch (Exception e) {
					}
				}
			});

		}

	};

	/**
	 * Returns the URL behind slot 1, the last app, or a store search link when the list is empty.
	 */
	public String showlasturl() {
		if (list_app != null && !list_app.isEmpty()) {
			return list_app.get(list_app.size() - 1).getUrl();
		} else {
			return "market://search?q";
		}
	}

}
