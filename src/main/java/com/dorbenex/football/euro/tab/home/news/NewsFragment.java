package com.dorbenex.football.euro.tab.home.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.util.Consts;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * One news tab: lists the titles of the items of the RSS feed that URLsMap gives for the
 * "newsType" and "newsLanguage" arguments, loaded off the main thread. A feed that cannot be
 * loaded shows a message; tapping an item opens its link.
 */
public class NewsFragment extends SherlockListFragment implements LoaderManager.LoaderCallbacks<List<NewsFragment.NewsItem>> {

	private static final String TAG = "NewsFragment";
	private static final boolean DEBUG = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getLoaderManager().initLoader(0, getArguments(), this);
	}

	@Override
	public Loader<List<NewsItem>> onCreateLoader(int id, Bundle args) {
		return new NewsLoader(getActivity(), URLsMap.getInstance().getUrl(
				(NewsUtils.NewsType) args.getSerializable(Consts.PARAM_NEWS_TYPE),
				(NewsUtils.Language) args.getSerializable(Consts.PARAM_NEWS_LANGUAGE)));
	}

	@Override
	public void onLoadFinished(Loader<List<NewsItem>> loader, List<NewsItem> items) {
		// null: the feed could not be loaded
		if (items == null) {
			setEmptyText(getString(R.string.news_cant_load));
			items = new ArrayList<NewsItem>();
		}
		setListAdapter(new ArrayAdapter<NewsItem>(getActivity(), android.R.layout.simple_list_item_1, items));
	}

	@Override
	public void onLoaderReset(Loader<List<NewsItem>> loader) {
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		NewsItem item = (NewsItem) listView.getItemAtPosition(position);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
	}

	/**
	 * Reads the title and link of each item of an RSS 2.0 document.
	 */
	private static List<NewsItem> parse(InputStream in) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		List<NewsItem> items = new ArrayList<NewsItem>();
		NewsItem item = null;
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			String name = parser.getName();
			if (event == XmlPullParser.END_TAG && "item".equals(name)) {
				item = null;
			} else if (event != XmlPullParser.START_TAG) {
				continue;
			} else if ("item".equals(name)) {
				item = new NewsItem();
				items.add(item);
			} else if (item != null && "title".equals(name)) {
				item.title = parser.nextText();
			} else if (item != null && "link".equals(name)) {
				item.link = parser.nextText();
			}
		}
		return items;
	}

	static class NewsItem {
		private String title;
		private String link;

		@Override
		public String toString() {
			return title;
		}
	}

	/**
	 * Loads the feed at a URL on a background thread and keeps the last list; gives null when the
	 * feed cannot be loaded, and tries again at the next start.
	 */
	private static class NewsLoader extends AsyncTaskLoader<List<NewsItem>> {
		private final String url;
		private List<NewsItem> items;

		NewsLoader(Context context, String url) {
			super(context.getApplicationContext());
			this.url = url;
		}

		@Override
		protected void onStartLoading() {
			if (items != null) {
				deliverResult(items);
			} else {
				forceLoad();
			}
		}

		@Override
		public void deliverResult(List<NewsItem> items) {
			this.items = items;
			super.deliverResult(items);
		}

		@Override
		public List<NewsItem> loadInBackground() {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				try {
					return parse(connection.getInputStream());
				} finally {
					connection.disconnect();
				}
			} catch (Exception e) {
				Log.e(TAG, "cannot load " + url, e);
				return null;
			}
		}
	}
}
