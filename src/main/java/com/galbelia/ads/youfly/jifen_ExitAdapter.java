/*
 * BaseAdapter over an in-memory list of App beans: addBook appends and clean empties it, and each
 * call notifies the grid so it redraws. getView inflates app_item and sets the name at once. For
 * the icon it starts one AsyncTask per call, which downloads the image through ContactService into
 * Temp on external storage and sets it when the task finishes.
 */
package com.galbelia.ads.youfly;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbelia.ads.youfly.bean.App;
import com.xt.ads.game.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The exit dialog's grid: each entry's icon and name, in the order added. */
public class jifen_ExitAdapter extends BaseAdapter {
	private final Context context;
	private final List<App> books = new ArrayList<App>();

	public jifen_ExitAdapter(Context context, GridView gridView) {
		this.context = context;
	}

	public void clean() {
		books.clear();
		notifyDataSetChanged();
	}

	/**
	 * Only name, desc, img and jifen are set here; type and url stay null in the added App.
	 */
	public void addBook(String name, String desc, String img, String jifen) {
		App app = new App();
		app.setName(name);
		app.setDesc(desc);
		app.setImg(img);
		app.setJifen(jifen);
		books.add(app);
		notifyDataSetChanged();
	}

	public int getCount() {
		return books.size();
	}

	public Object getItem(int position) {
		return books.get(position);
	}

	/**
	 * Ids are positions, so an entry's id changes when the list is cleared and refilled.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.app_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(books.get(position).getName());
		final ImageView icon = convertView.findViewById(R.id.image);
		// The task captures this cell's icon view. Any exception in the download gives a null Uri,
		// which leaves the icon as it was.
		new AsyncTask<String, Void, Uri>() {
			protected Uri doInBackground(String... params) {
				try {
					// FileOutputStream makes no folders, so Temp must already exist
					// (AppActivityTest checks that the game creates it); a url already saved there
					// is not fetched again.
					return new ContactService().getImageURI(params[0],
							new File(Environment.getExternalStorageDirectory() + "/Temp/"));
				} catch (Exception e) {
					return null;
				}
			}

			protected void onPostExecute(Uri result) {
				if (result != null) {
					icon.setImageURI(result);
				}
			}
		}.execute(books.get(position).getImg());
		return convertView;
	}
}
