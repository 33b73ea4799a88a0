/*
 * Runs the app's main screen: a tab pager shows answer texts for one book and unit at a time. A
 * left sliding menu lists the books, an action-bar drop-down lists the units, and menu items lead
 * to help, settings and sharing. Both the book list and the drop-down end in updateData, which
 * reads raw text resources into the tab fragments. The action-bar title and the selected drop-down
 * index are the only record of the current book and unit. exitApp writes them to Config's cache,
 * and onPrepareOptionsPanel reads them back once on the next start.
 */
package net.norrara.englishanswer.atys;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import net.norrara.englishanswer.Config;
import net.norrara.englishanswer.adapters.TabAdapter;
import net.norrara.englishanswer.net.CheckUpdate;
import net.norrara.englishanswer.tabs.DxTab1;
import net.norrara.englishanswer.tabs.DxTab2;
import net.norrara.englishanswer.tabs.DxTab3;
import net.norrara.englishanswer.tabs.DxTab4;
import net.norrara.englishanswer.tabs.TsTab1;
import net.norrara.englishanswer.tabs.TsTab2;
import net.norrara.englishanswer.tools.TxtReader;
import net.norrara.englishanswers.R;

/**
 * Holds two fixed fragment sets, each behind its own TabAdapter: four tabs for books 0 to 3 and
 * two tabs for books 4 to 7. It swaps which adapter the single ViewPager uses when the book
 * changes. The fragments are created once in onCreate, and afterwards only their text and text
 * size change.
 */
public class AtyMain extends FragmentActivity
{
	/** VIEW */
	private TabPageIndicator mTabPageIndicator;

	/**
	 * The one pager for both fragment sets. Its adapter is replaced rather than the pager being
	 * rebuilt, so the indicator bound to it in initViewPager must be told with
	 * notifyDataSetChanged after each swap.
	 */
	private ViewPager mViewPager;

	/**
	 * Filled by initActionBar. Its title serves as the current book name and its selected
	 * navigation index as the current unit, both for the drop-down listener, the book list handler
	 * and exitApp.
	 */
	private ActionBar mActionBar;

	/**
	 * Created in initSlidingMenu and attached around the activity content. The menu key, the home
	 * logo and the back key all act on it, and the update badge is attached to a button found
	 * inside its layout.
	 */
	private SlidingMenu mSlidingMenu;

	/**
	 * Stays null unless the update check succeeds with a value other than "1", so the About
	 * button's click handler checks for null before hiding it.
	 */
	private BadgeView badgeView;

	/** adapters */
	private TabAdapter mTabAdapterDx;

	/**
	 * Both adapters share the support FragmentManager. This one covers the two fragments in
	 * fragmentsTs and is installed for books 4 to 7; mTabAdapterDx covers fragmentsDx and is
	 * installed for books 0 to 3 and at start.
	 */
	private TabAdapter mTabAdapterTs;

	/** fragments */
	private List<Fragment> fragmentsDx;

	/**
	 * Holds tsTab1 then tsTab2; fragmentsDx holds dxTab1 to dxTab4 in that order. updateData and
	 * initTextSize cast fragmentsDx entries by position, so index 0 must stay a DxTab1, index 1 a
	 * DxTab2 and so on, or the casts throw ClassCastException.
	 */
	private List<Fragment> fragmentsTs;

	/**
	 * Each tab fragment also has its own field, but outside initFragments the class reaches the Dx
	 * fragments only through fragmentsDx.
	 */
	private Fragment dxTab1;

	private Fragment dxTab2;

	private Fragment dxTab3;

	private Fragment dxTab4;

	/**
	 * Only reached through fragmentsTs by mTabAdapterTs; no method here sets its text or size.
	 */
	private Fragment tsTab1;

	private Fragment tsTab2;

	/** CONTEXT */
	private Context mContext;

	/** Set once onPrepareOptionsPanel has restored the cached book and unit. */
	private boolean cacheRestored;

	/**
	 * One share service under the "com.umeng.share" descriptor, used by three callers. initShare
	 * fills its content and SSO handlers, the share menu item opens its panel, and
	 * onActivityResult hands it login results.
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * Consumes the menu and back keys; every other key goes on to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			// The menu key opens the sliding menu when it is closed and closes it when it is open.
			mSlidingMenu.toggle();
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back works in two presses. The first, with the menu closed, shows a toast and opens
			// the menu. The second, now that the menu shows, goes to exitApp, which caches the
			// book and unit and ends the process. Back pressed while the menu is already open
			// exits at once.
			if (mSlidingMenu.isMenuShowing()) {
				exitApp();
			} else {
				// The toast only informs; the menu opened on the next line is what makes the
				// following back press exit.
				Toast.makeText(mContext, "再按一次退出", Toast.LENGTH_SHORT).show();
				mSlidingMenu.showMenu();
			}
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		// Returning true for the two handled keys keeps the default back handling, which would
		// finish the activity, from running.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_main);
		// The activity itself, stored before any init step because each of them uses it for views,
		// adapters or Config calls.
		mContext = this;
		// The order matters. initAdapters reads the fragment lists, and initViewPager installs
		// mTabAdapterDx, so both need the lists already built. The success path of initCheckUpdate
		// looks up a button inside mSlidingMenu, so the sliding menu must exist first.
		initFragments();
		initAdapters();
		initViewPager();
		initSlidingMenu();
		initActionBar();
		initShare();
		initCheckUpdate();
	}

	/**
	 * Starts an update check with Config.APP_VERSION. Its only visible result is the badge on the
	 * About button; a failure leaves the screen unchanged.
	 */
	private void initCheckUpdate() {
		new CheckUpdate(Config.APP_VERSION, new CheckUpdate.SuccessCallback() {

			@Override
			public void onSuccess(String newest, String detail) {
				// Any value other than "1", for example "0" or "2", adds the badge; exactly "1"
				// adds nothing.
				if (!newest.equals("1")) {
					initBadgeView();
				}
			}
		}, new CheckUpdate.FailCallback() {

			// Failure is ignored: no badge is added and no message is shown.
			@Override
			public void onFail() {
			}
		});
	}

	/**
	 * Attaches a badge to the About button inside the sliding menu layout and shows it at once;
	 * clicking that button hides it again.
	 */
	private void initBadgeView() {
		badgeView = new BadgeView(mContext,
				mSlidingMenu.findViewById(R.id.btnAbout));
		badgeView.setText("1");
		// The badge text is the fixed string "1", not a count taken from the update result.
		badgeView.show();
	}

	/**
	 * Sets the share text and image on mController, then registers SSO handlers for QQ, QZone,
	 * Sina Weibo and Tencent Weibo so that openShare can offer them. It runs once, in onCreate,
	 * before any share can be opened.
	 */
	private void initShare() {
		// 设置分享内容
		mController.setShareContent("新视野大学英语宝典");
		// The image is built from an address string rather than from a drawable resource.
		mController.setShareMedia(new UMImage(this,
				"http://zhushou.360.cn/detail/index/soft_id/2392577"));
		qq();
		qZone();
		sina();
		tencentwb();
	}

	/**
	 * Sina and Tencent Weibo handlers are set through the service's config. Their login results
	 * come back through onActivityResult, which looks the handler up by request code.
	 */
	private void tencentwb() {
		// 添加腾讯微博平台
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
	}

	private void sina() {
		// 添加新浪平台
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
	}

	/**
	 * The QQ and QZone handlers register themselves with addToSocialSDK, using the app ID and key
	 * passed to their constructors.
	 */
	private void qq() {
		// 添加QQ支持
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
	}

	private void qZone() {
		// 添加QZone支持
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
	}

	/**
	 * The first time the options panel is prepared, right after the start, the cached book and
	 * unit are restored into the tabs, the unit navigation and the title; later preparations, such
	 * as opening the overflow menu, keep the user's choice. The cached book must be a valid index
	 * into Config.BOOKS. Only books 4 to 7 change the adapter here; for books 0 to 3 the pager
	 * keeps the Dx adapter that initViewPager set.
	 */
	@Override
	protected boolean onPrepareOptionsPanel(View view, Menu menu) {
		// cacheRestored lets the restore run only once per activity instance; a new instance
		// starts with false and restores again.
		if (cacheRestored) {
			return true;
		}
		cacheRestored = true;
		// updateData gets the cached book and unit directly rather than reading the title. Cached
		// book 5 and unit 2, for example, load ts2_unit3_item1 and ts2_unit3_item2. The title
		// still shows Config.BOOKS[0] until it is set two lines below.
		updateData(Config.getCachedBook(mContext),
				Config.getCachedUnit(mContext));
		// The drop-down is moved to the cached unit so that later book changes, which read the
		// selected navigation index, keep this unit.
		mActionBar.setSelectedNavigationItem(Config.getCachedUnit(mContext));
		// Later unit changes and exitApp read this title as the current book, so it must name the
		// same book that was passed to updateData.
		mActionBar.setTitle(Config.BOOKS[Config.getCachedBook(mContext)]);
		initTextSize();
		// A cached book from 0 to 3 falls through, because the pager already shows mTabAdapterDx
		// from initViewPager.
		if (Config.getCachedBook(mContext) == 4
				|| Config.getCachedBook(mContext) == 5
				|| Config.getCachedBook(mContext) == 6
				|| Config.getCachedBook(mContext) == 7) {
			mViewPager.setAdapter(mTabAdapterTs);
			// After the swap the indicator rebuilds its tabs from the Ts adapter's two titles.
			mTabPageIndicator.notifyDataSetChanged();
		}
		return true;
	}

	/**
	 * Reads the cached text size from Config once per tab and passes it to each of the four Dx
	 * fragments; the Ts fragments are not touched. updateData, onPrepareOptionsPanel and
	 * onActivityResult all call it, so a size changed on the settings screen takes effect when
	 * that screen returns.
	 */
	public void initTextSize() {
		((DxTab1) fragmentsDx.get(0)).setTextSize(Config
				.getCachedTextSize(mContext));
		((DxTab2) fragmentsDx.get(1)).setTextSize(Config
				.getCachedTextSize(mContext));
		((DxTab3) fragmentsDx.get(2)).setTextSize(Config
				.getCachedTextSize(mContext));
		((DxTab4) fragmentsDx.get(3)).setTextSize(Config
				.getCachedTextSize(mContext));
	}

	/**
	 * Builds both adapters once over the fixed fragment lists; they live as long as the activity
	 * and are only swapped on the pager. initFragments must run first, since the lists are still
	 * null before it does.
	 */
	private void initAdapters() {
		mTabAdapterDx = new TabAdapter(getSupportFragmentManager(),
				fragmentsDx, Config.TITLES_DX);
		mTabAdapterTs = new TabAdapter(getSupportFragmentManager(),
				fragmentsTs, Config.TITLE_TS);
	}

	/**
	 * Creates each tab fragment exactly once. Changing the book or unit later replaces only their
	 * text and never creates new instances.
	 */
	private void initFragments() {
		dxTab1 = new DxTab1();
		dxTab2 = new DxTab2();
		dxTab3 = new DxTab3();
		dxTab4 = new DxTab4();

		tsTab1 = new TsTab1();
		tsTab2 = new TsTab2();

		fragmentsDx = new ArrayList<Fragment>();
		fragmentsDx.add(dxTab1);
		fragmentsDx.add(dxTab2);
		fragmentsDx.add(dxTab3);
		fragmentsDx.add(dxTab4);

		fragmentsTs = new ArrayList<Fragment>();
		fragmentsTs.add(tsTab1);
		fragmentsTs.add(tsTab2);
	}

	/**
	 * Finds the pager and the indicator in aty_main and starts with the Dx adapter, binding the
	 * indicator at page 0.
	 */
	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		mTabPageIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		// Keeps up to four pages on each side of the current one, so all four Dx tabs stay created
		// while any one of them is shown.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setAdapter(mTabAdapterDx);
		mTabPageIndicator.setViewPager(mViewPager, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 为ActionBar扩展菜单项
		MenuInflater menuInflater = getMenuInflater();
		// Returning true shows the menu. The framework calls onPrepareOptionsPanel before it is
		// displayed, and that is where the cached book and unit are restored.
		menuInflater.inflate(R.menu.actionbar_menu, menu);
		return true;
	}

	/**
	 * Starts with Config.BOOKS[0] as the title and shows ic_menu as a clickable logo, which
	 * reaches onOptionsItemSelected as android.R.id.home and toggles the sliding menu.
	 */
	private void initActionBar() {
		mActionBar = getActionBar();
		mActionBar.setTitle(Config.BOOKS[0]);
		mActionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.actionbar_bg));
		mActionBar.setLogo(R.drawable.ic_menu);
		mActionBar.setHomeButtonEnabled(true);
		mActionBar.setDisplayUseLogoEnabled(true);
		// List navigation over Config.UNITS makes the drop-down position the unit index that
		// updateData takes: position 0 is the first entry of Config.UNITS.
		mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		mActionBar.setListNavigationCallbacks(new ArrayAdapter<String>(mContext,
				R.layout.layout_actionbar_navigator_textview, Config.UNITS),
				new ActionBar.OnNavigationListener() {

					@Override
					public boolean onNavigationItemSelected(int itemPosition,
							long itemId) {
						// The book is recovered from the current title. With the title equal to
						// Config.BOOKS[3] and item 6 picked, this calls updateData(3, 6), which
						// loads dx4_unit7_item1 to dx4_unit7_item4.
						updateData(getListIndex(getActionBar().getTitle()
								.toString(), Config.BOOKS), itemPosition);
						return true;
					}

					// A linear search over every entry: a later duplicate wins, and a title that
					// matches no entry yields 0.
					private int getListIndex(String str, String[] strs) {
						int index = 0;
						for (int i = 0; i < strs.length; i++) {
							if (str.equals(strs[i])) {
								index = i;
							}
						}
						return index;
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for every result, both from the settings screen, started with request code 0, and
		// from SSO logins. The text size is reapplied first, then the result goes to the SSO
		// handler registered for that request code. When getSsoHandler returns null, only the text
		// size is refreshed.
		initTextSize();
		/** 将SSO授权结果交给对应的处理器 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item still falls through to the super call, and whatever that returns is
		// this method's result.
		switch (item.getItemId()) {
		// The home item is the ic_menu logo that initActionBar made clickable.
		case android.R.id.home:
			mSlidingMenu.toggle();
			break;
		case R.id.help:
			startActivity(new Intent(mContext, AtyHelp.class));
			break;
		case R.id.setting:
			Intent intent = new Intent(mContext, AtySetting.class);
			// Request code 0 sends the return from settings into onActivityResult, which reapplies
			// the cached text size.
			startActivityForResult(intent, 0);
			break;
		case R.id.share:
			// Opens the share panel with the content and handlers set up in initShare.
			mController.openShare(this, false);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds a left menu that opens by dragging from the screen edge margin and attaches it around
	 * the activity content. It then inflates layout_slidingmenu and wires the book list and the
	 * Exit and About buttons found in that layout.
	 */
	private void initSlidingMenu() {
		mSlidingMenu = new SlidingMenu(mContext);
		mSlidingMenu.setMode(SlidingMenu.LEFT);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		mSlidingMenu.setMenu(R.layout.layout_slidingmenu);
		// When the menu is open, 300 pixels of the content stay visible beside it.
		mSlidingMenu.setBehindOffset(300);
		ListView listView = (ListView) mSlidingMenu.findViewById(android.R.id.list);
		// The list shows Config.BOOKS in order, so a row's position is the same book index that
		// updateData, the title lookups and the cache use.
		listView.setAdapter(new ArrayAdapter<String>(mContext,
				android.R.layout.simple_list_item_1, Config.BOOKS));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The title is set first because it is the record of the current book that the
				// unit drop-down and exitApp read back.
				mActionBar.setTitle(Config.BOOKS[position]);
				mSlidingMenu.toggle();
				// Positions 0 to 3 install the four-tab Dx adapter and every other position the
				// two-tab Ts adapter; position 6, for example, installs mTabAdapterTs.
				if (position == 0 || position == 1 || position == 2
						|| position == 3) {
					mViewPager.setAdapter(mTabAdapterDx);
				} else {
					mViewPager.setAdapter(mTabAdapterTs);
				}
				// The unit stays whatever the drop-down shows. Switching from book 1 at unit 4 to
				// book 2 therefore loads book 2 unit 4, here dx3_unit5_item1 to dx3_unit5_item4.
				updateData(position, getActionBar().getSelectedNavigationIndex());
				// After the swap the indicator and both adapters are notified, so the tab strip
				// redraws with the titles of the adapter now installed.
				mTabPageIndicator.notifyDataSetChanged();
				mTabAdapterDx.notifyDataSetChanged();
				mTabAdapterTs.notifyDataSetChanged();
			}
		});
		mSlidingMenu.findViewById(R.id.btnExit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Exit goes through the same path as the second back press: cache the book
						// and unit, then end the process.
						exitApp();
					}
				});
		mSlidingMenu.findViewById(R.id.btnAbout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The badge exists only if the update check asked for it, hence the null
						// check before hiding it.
						if (badgeView != null) {
							badgeView.hide();
						}
						Intent intent = new Intent(mContext, AtyAbout.class);
						startActivity(intent);
					}
				});
	}

	/**
	 * Loads the text for one book and unit into the tab fragments, reading raw resources through
	 * TxtReader.getString. The book picks a block and the unit picks one branch inside it.
	 * Resource names count from 1 while book and unit count from 0, so unit 0 maps to unit1. A
	 * book outside 0 to 7, or a unit with no branch, leaves every tab with its previous text.
	 */
	private void updateData(int book, int unit) {
		// The size is applied before the text on every call, so a size changed in settings is
		// already in place when the new text arrives.
		initTextSize();
		// Book 0 reads the dx1 resources. Each unit from 0 to 9 sets item1 to item4 into the four
		// Dx fragments in list order.
		if (book == 0) {
			if (unit == 0) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit1_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit1_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit1_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit1_item4)));
			}
			// The unit checks are separate ifs rather than else-ifs, so each one is tested on
			// every call. At most one matches, because unit has a single value.
			if (unit == 1) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit2_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit2_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit2_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit2_item4)));
			}
			if (unit == 2) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit3_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit3_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit3_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit3_item4)));
			}
			if (unit == 3) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit4_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit4_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit4_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit4_item4)));
			}
			if (unit == 4) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit5_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit5_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit5_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit5_item4)));
			}
			if (unit == 5) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit6_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit6_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit6_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit6_item4)));
			}
			if (unit == 6) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit7_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit7_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit7_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit7_item4)));
			}
			if (unit == 7) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit8_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit8_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit8_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit8_item4)));
			}
			if (unit == 8) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit9_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit9_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit9_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit9_item4)));
			}
			if (unit == 9) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit10_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit10_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit10_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx1_unit10_item4)));
			}
			// Units 10 to 13 have no dx resources, so all four tabs get the literal text ^_^.
			// Picking unit 12, for example, shows that text instead of the previous unit's
			// answers. A unit above 13 matches nothing.
			if (unit == 10 || unit == 11 || unit == 12 || unit == 13) {
				((DxTab1) fragmentsDx.get(0)).setText("^_^");
				((DxTab2) fragmentsDx.get(1)).setText("^_^");
				((DxTab3) fragmentsDx.get(2)).setText("^_^");
				((DxTab4) fragmentsDx.get(3)).setText("^_^");
			}
		}
		// Book 1 follows book 0's layout with the dx2 prefix; unit 7, for example, reads
		// dx2_unit8_item1 to dx2_unit8_item4.
		if (book == 1) {
			if (unit == 0) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit1_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit1_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit1_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit1_item4)));
			}
			if (unit == 1) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit2_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit2_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit2_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit2_item4)));
			}
			if (unit == 2) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit3_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit3_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit3_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit3_item4)));
			}
			if (unit == 3) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit4_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit4_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit4_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit4_item4)));
			}
			if (unit == 4) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit5_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit5_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit5_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit5_item4)));
			}
			if (unit == 5) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit6_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit6_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit6_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit6_item4)));
			}
			if (unit == 6) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit7_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit7_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit7_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit7_item4)));
			}
			if (unit == 7) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit8_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit8_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit8_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit8_item4)));
			}
			if (unit == 8) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit9_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit9_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit9_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit9_item4)));
			}
			if (unit == 9) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit10_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit10_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit10_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx2_unit10_item4)));
			}
			// Same fallback as book 0: units 10 to 13 put ^_^ into every tab.
			if (unit == 10 || unit == 11 || unit == 12 || unit == 13) {
				((DxTab1) fragmentsDx.get(0)).setText("^_^");
				((DxTab2) fragmentsDx.get(1)).setText("^_^");
				((DxTab3) fragmentsDx.get(2)).setText("^_^");
				((DxTab4) fragmentsDx.get(3)).setText("^_^");
			}
		}
		// Book 2 reads the dx3 resources; the prefix number is the book index plus one.
		if (book == 2) {
			if (unit == 0) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit1_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit1_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit1_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit1_item4)));
			}
			// Unit 1 of book 2 reads dx3_unit2_item1 to dx3_unit2_item4, following the plus-one
			// rule for both numbers.
			if (unit == 1) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit2_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit2_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit2_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit2_item4)));
			}
			if (unit == 2) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit3_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit3_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit3_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit3_item4)));
			}
			if (unit == 3) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit4_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit4_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit4_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit4_item4)));
			}
			if (unit == 4) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit5_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit5_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit5_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit5_item4)));
			}
			if (unit == 5) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit6_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit6_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit6_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit6_item4)));
			}
			if (unit == 6) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit7_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit7_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit7_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit7_item4)));
			}
			if (unit == 7) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit8_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit8_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit8_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit8_item4)));
			}
			if (unit == 8) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit9_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit9_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit9_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit9_item4)));
			}
			if (unit == 9) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit10_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit10_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit10_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx3_unit10_item4)));
			}
			if (unit == 10 || unit == 11 || unit == 12 || unit == 13) {
				((DxTab1) fragmentsDx.get(0)).setText("^_^");
				((DxTab2) fragmentsDx.get(1)).setText("^_^");
				((DxTab3) fragmentsDx.get(2)).setText("^_^");
				((DxTab4) fragmentsDx.get(3)).setText("^_^");
			}
		}
		// Book 3, the last book shown with the Dx adapter, reads the dx4 resources for units 0 to
		// 9.
		if (book == 3) {
			if (unit == 0) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit1_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit1_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit1_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit1_item4)));
			}
			if (unit == 1) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit2_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit2_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit2_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit2_item4)));
			}
			if (unit == 2) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit3_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit3_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit3_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit3_item4)));
			}
			if (unit == 3) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit4_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit4_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit4_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit4_item4)));
			}
			if (unit == 4) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit5_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit5_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit5_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit5_item4)));
			}
			if (unit == 5) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit6_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit6_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit6_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit6_item4)));
			}
			if (unit == 6) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit7_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit7_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit7_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit7_item4)));
			}
			if (unit == 7) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit8_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit8_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit8_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit8_item4)));
			}
			if (unit == 8) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit9_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit9_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit9_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit9_item4)));
			}
			if (unit == 9) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit10_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit10_item2)));
				((DxTab3) fragmentsDx.get(2)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit10_item3)));
				((DxTab4) fragmentsDx.get(3)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.dx4_unit10_item4)));
			}
			// Units 10 to 13 of book 3 again get the literal text ^_^ in all four tabs.
			if (unit == 10 || unit == 11 || unit == 12 || unit == 13) {
				((DxTab1) fragmentsDx.get(0)).setText("^_^");
				((DxTab2) fragmentsDx.get(1)).setText("^_^");
				((DxTab3) fragmentsDx.get(2)).setText("^_^");
				((DxTab4) fragmentsDx.get(3)).setText("^_^");
			}
		}
		// Books 4 to 7 read ts resources numbered from the book index minus 3, so book 4 maps to
		// ts1. Every unit from 0 to 13 has a branch, and each sets only two items: item1 into
		// fragmentsDx entry 0 and item2 into entry 1. Entries 2 and 3 keep their earlier text.
		if (book == 4) {
			if (unit == 0) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit1_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit1_item2)));
			}
			if (unit == 1) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit2_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit2_item2)));
			}
			if (unit == 2) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit3_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit3_item2)));
			}
			if (unit == 3) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit4_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit4_item2)));
			}
			if (unit == 4) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit5_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit5_item2)));
			}
			if (unit == 5) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit6_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit6_item2)));
			}
			if (unit == 6) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit7_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit7_item2)));
			}
			if (unit == 7) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit8_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit8_item2)));
			}
			if (unit == 8) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit9_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit9_item2)));
			}
			if (unit == 9) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit10_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit10_item2)));
			}
			// Unlike the dx books, units 10 to 13 have their own resources here; unit 10, for
			// example, reads ts1_unit11_item1 and ts1_unit11_item2.
			if (unit == 10) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit11_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit11_item2)));
			}
			if (unit == 11) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit12_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit12_item2)));
			}
			if (unit == 12) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit13_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit13_item2)));
			}
			if (unit == 13) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit14_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts1_unit14_item2)));
			}
		}
		// Book 5 maps to ts2; unit 0, for example, reads ts2_unit1_item1 and ts2_unit1_item2.
		if (book == 5) {
			if (unit == 0) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit1_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit1_item2)));
			}
			if (unit == 1) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit2_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit2_item2)));
			}
			if (unit == 2) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit3_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit3_item2)));
			}
			if (unit == 3) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit4_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit4_item2)));
			}
			if (unit == 4) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit5_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit5_item2)));
			}
			if (unit == 5) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit6_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit6_item2)));
			}
			if (unit == 6) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit7_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit7_item2)));
			}
			if (unit == 7) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit8_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit8_item2)));
			}
			if (unit == 8) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit9_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit9_item2)));
			}
			if (unit == 9) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit10_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit10_item2)));
			}
			if (unit == 10) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit11_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit11_item2)));
			}
			if (unit == 11) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit12_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit12_item2)));
			}
			if (unit == 12) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit13_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit13_item2)));
			}
			// Unit 13 is the last unit handled and reads ts2_unit14; a larger unit matches no
			// branch.
			if (unit == 13) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit14_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts2_unit14_item2)));
			}
		}
		// Book 6 maps to ts3, with the same fourteen two-item branches.
		if (book == 6) {
			if (unit == 0) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit1_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit1_item2)));
			}
			if (unit == 1) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit2_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit2_item2)));
			}
			if (unit == 2) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit3_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit3_item2)));
			}
			if (unit == 3) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit4_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit4_item2)));
			}
			if (unit == 4) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit5_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit5_item2)));
			}
			if (unit == 5) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit6_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit6_item2)));
			}
			if (unit == 6) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit7_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit7_item2)));
			}
			if (unit == 7) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit8_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit8_item2)));
			}
			if (unit == 8) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit9_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit9_item2)));
			}
			if (unit == 9) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit10_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit10_item2)));
			}
			if (unit == 10) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit11_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit11_item2)));
			}
			if (unit == 11) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit12_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit12_item2)));
			}
			if (unit == 12) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit13_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit13_item2)));
			}
			if (unit == 13) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit14_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts3_unit14_item2)));
			}
		}
		// Book 7 is the highest book handled and maps to ts4. An index of 8 or more, whether from
		// the cache or the book list, loads nothing.
		if (book == 7) {
			if (unit == 0) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit1_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit1_item2)));
			}
			if (unit == 1) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit2_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit2_item2)));
			}
			if (unit == 2) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit3_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit3_item2)));
			}
			if (unit == 3) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit4_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit4_item2)));
			}
			if (unit == 4) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit5_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit5_item2)));
			}
			if (unit == 5) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit6_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit6_item2)));
			}
			if (unit == 6) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit7_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit7_item2)));
			}
			if (unit == 7) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit8_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit8_item2)));
			}
			if (unit == 8) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit9_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit9_item2)));
			}
			if (unit == 9) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit10_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit10_item2)));
			}
			if (unit == 10) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit11_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit11_item2)));
			}
			if (unit == 11) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit12_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit12_item2)));
			}
			if (unit == 12) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit13_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit13_item2)));
			}
			if (unit == 13) {
				((DxTab1) fragmentsDx.get(0)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit14_item1)));
				((DxTab2) fragmentsDx.get(1)).setText(TxtReader
						.getString(getResources().openRawResource(
								R.raw.ts4_unit14_item2)));
			}
		}
	}

	/**
	 * Turns a book title back into its Config.BOOKS index by scanning every entry. The last exact
	 * match wins, and a title found nowhere gives 0, which exitApp would then cache as book 0. It
	 * repeats the search that getListIndex does in the drop-down listener.
	 */
	private int getBookInListIndex(String book) {
		int index = 0;
		for (int i = 0; i < Config.BOOKS.length; i++) {
			if (Config.BOOKS[i].equals(book)) {
				index = i;
			}
		}
		return index;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After the normal destroy, System.exit(0) ends the whole process. This happens both when
		// the system destroys the activity and when exitApp calls this method directly.
		System.exit(0);
	}

	/**
	 * Saves the current book, recovered from the title, and the current unit, the drop-down index,
	 * through Config, so that onPrepareOptionsPanel restores them on the next start. A title of
	 * Config.BOOKS[2] with unit 5, for example, caches 2 and 5. This is the only place the pair is
	 * cached, so leaving the activity another way keeps the earlier values.
	 */
	private void exitApp() {
		Config.cacheBook(mContext,
				getBookInListIndex(mActionBar.getTitle().toString()));
		Config.cacheUnit(mContext, mActionBar.getSelectedNavigationIndex());
		// The two prints echo the cached book and unit to standard output.
		System.out.println("destroy cached book:"
				+ getBookInListIndex(mActionBar.getTitle().toString()));
		System.out.println("destroy cached unit:"
				+ mActionBar.getSelectedNavigationIndex());
		// Called last because onDestroy ends the process, so nothing placed after this call would
		// run.
		this.onDestroy();
	}
}
