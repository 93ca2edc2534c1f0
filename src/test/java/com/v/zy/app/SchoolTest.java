/*
 * Tests of choosing a school: the region screen's province and city lists, the area and stage
 * pickers, the school list with its search, and adding a school that is missing. pickStage and
 * pickSchool walk the screens in a fixed order (region, optional area, stage, school list, grade),
 * and every step is a row tap located by find, which sees only rows that are laid out. A location
 * fix is fed in through the vzy.location system properties. endRun clears those properties and the
 * location kept in AppState after each test, so the next test starts without one. The first test
 * relaunches the app and checks the chosen school, grade and region on the profile.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsanor.mobile.activity.VZyAddSchoolActivity;
import com.ixsanor.mobile.activity.VZyChooseUserSchoolActivity;
import com.ixsanor.mobile.activity.VZyJumpActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZyPersonalInfoActivity;
import com.ixsanor.mobile.activity.VZySelectLocalActivity;
import com.ixsanor.mobile.activity.VZySelectSchoolActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SchoolTest extends AppTestBase {

	@Test
	public void setSchoolFromTheHomePrompt() throws Exception {
		// This account's home screen shows a set-school prompt; the test waits until its commit
		// button exists before tapping it.
		final VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaohong", "abc123");
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.btn_commit) != null;
			}
		});
		AppRun.tap(main, R.id.btn_commit);
		VZySelectLocalActivity local = AppRun.next(main, VZySelectLocalActivity.class);
		// Walks region, area and stage, then picks school and grade, after which the region screen
		// must finish.
		pickSchool(pickStage(local, "广东省", "广州市", "天河区", "初中"), local, "天河中学", "初一");
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return local.isFinishing();
			}
		});

		// A relaunch through the jump activity logs in by itself; waiting for the nickname makes
		// sure the profile has loaded before the menu is opened.
		VZyMainActivity again = AppRun.next(AppRun.launch(VZyJumpActivity.class), VZyMainActivity.class);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) again.findViewById(R.id.txt_nickname)).getText().length() > 0;
			}
		});
		AppRun.openMenu(again);
		AppRun.tap(again, R.id.img_head);
		VZyPersonalInfoActivity info = AppRun.next(again, VZyPersonalInfoActivity.class);
		assertEquals("天河中学", ((TextView) AppRun.view(info, R.id.txt_school)).getText().toString());
		assertEquals("初一", ((TextView) AppRun.view(info, R.id.txt_grade)).getText().toString());
		// The district field shows province and city joined by "/", without the area.
		assertEquals("广东省/广州市", ((TextView) AppRun.view(info, R.id.txt_district)).getText().toString());
	}

	@Test
	public void locationPreselectsProvinceAndCity() throws Exception {
		// The region screen reads these properties as its location fix; endRun clears them.
		System.setProperty("vzy.location.province", "广东省");
		System.setProperty("vzy.location.city", "深圳市");
		System.setProperty("vzy.location.district", "南山区");
		VZySelectLocalActivity local = openRegion();
		final TextView place = AppRun.view(local, R.id.txt_local);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The located place shows as province, city and area separated by single spaces.
				return place.getText().toString().equals("广东省 深圳市 南山区");
			}
		});
		// Moving on opens the area list for the preselected city, which must contain the located
		// area.
		AppRun.tap(local, R.id.btn_upload);
		VZyChooseUserSchoolActivity areas = AppRun.next(local, VZyChooseUserSchoolActivity.class);
		assertTrue(find(AppRun.<ListView> view(areas, R.id.list), "南山区") >= 0);
	}

	@Test
	public void withoutLocationTheListsStartAtTheTop() throws Exception {
		VZySelectLocalActivity local = openRegion();
		final ListView cities = AppRun.view(local, R.id.list_local);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return cities.getChildCount() > 0;
			}
		});
		// Without a location, the first province's first city is shown and its area list starts at
		// position 0.
		assertEquals("北京市", ((TextView) AppRun.view(local, R.id.txt_local)).getText().toString());
		assertEquals(0, find(cities, "海淀区"));
	}

	@Test
	public void searchSchoolByName() throws Exception {
		VZySelectSchoolActivity schools = openSchools();
		// PullToRefreshListView wraps the real ListView; rows are looked up in getRefreshableView.
		ListView list = ((PullToRefreshListView) AppRun.view(schools, R.id.pull_list)).getRefreshableView();
		assertTrue(find(list, "天河中学") >= 0);
		// A keyword narrows the list to matching names, so the first school drops out; a keyword
		// that matches nothing leaves the earlier hit gone as well.
		search(schools, "外国语");
		assertTrue(find(list, "天河外国语学校") >= 0);
		assertEquals(-1, find(list, "天河中学"));

		search(schools, "清华");
		assertEquals(-1, find(list, "天河外国语学校"));
	}

	@Test
	public void addMissingSchoolThenFindIt() throws Exception {
		VZySelectSchoolActivity schools = openSchools();
		// The error layout is the way in to adding a school that is not listed.
		AppRun.tap(schools, R.id.lay_error);
		VZyAddSchoolActivity add = AppRun.next(schools, VZyAddSchoolActivity.class);
		// An empty name is refused with a toast, and the screen stays open.
		AppRun.tap(add, R.id.btn_upload);
		assertEquals("请输入正确的信息", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());

		((EditText) AppRun.view(add, R.id.edit_school)).setText("天河育才中学");
		AppRun.tap(add, R.id.btn_upload);
		AccountTest.waitForToast("已成功提交了你的学校，一天内会完成审核，请稍等！");
		assertTrue(add.isFinishing());
		// After going back, a search must already find the submitted school.
		AppRun.back(schools);
		search(schools, "育才");
		assertTrue(find(((PullToRefreshListView) AppRun.view(schools, R.id.pull_list)).getRefreshableView(), "天河育才中学") >= 0);
	}

	/** xiaoming opens the region screen from his profile. */
	private static VZySelectLocalActivity openRegion() throws Exception {
		VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		AppRun.openMenu(main);
		AppRun.tap(main, R.id.img_head);
		VZyPersonalInfoActivity info = AppRun.next(main, VZyPersonalInfoActivity.class);
		AppRun.tap(info, R.id.btn_school);
		return AppRun.next(info, VZySelectLocalActivity.class);
	}

	/** The junior schools of 天河区, reached from xiaoming's profile. */
	private static VZySelectSchoolActivity openSchools() throws Exception {
		return pickStage(openRegion(), "广东省", "广州市", "天河区", "初中");
	}

	/** Taps the search field's button, types the name and searches; waits for the answer. */
	private static void search(VZySelectSchoolActivity schools, String name) throws Exception {
		// The search field sits behind a toggle layout, which is tapped only while visible, so a
		// second search does not tap it again.
		if (AppRun.view(schools, R.id.lay_add_book).getVisibility() == View.VISIBLE) {
			AppRun.tap(schools, R.id.lay_add_book);
		}
		((EditText) AppRun.view(schools, R.id.edit_key_word)).setText(name);
		AppRun.tap(schools, R.id.btn_search);
		final ListView list = ((PullToRefreshListView) AppRun.view(schools, R.id.pull_list)).getRefreshableView();
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until every laid-out data row contains the name; header and footer
				// positions are skipped. Example: with one header and first visible position 0,
				// child 0 is position 0 and is skipped. An empty list also passes, which the
				// no-match search relies on.
				for (int i = 0; i < list.getChildCount(); i++) {
					int position = list.getFirstVisiblePosition() + i;
					if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()
							&& !AppRun.texts(list.getChildAt(i)).contains(name)) {
						return false;
					}
				}
				return true;
			}
		});
	}

	/** Ends the run like the process's end: the location fix is not kept. */
	@After
	public void endRun() {
		// Clears all three properties and AppState's stored location, so a later test in the same
		// JVM starts without a location fix.
		System.clearProperty("vzy.location.province");
		System.clearProperty("vzy.location.city");
		System.clearProperty("vzy.location.district");
		AppState.setLocation(null);
	}

	/** On the region screen: picks province and city, then area (null for a city without areas) and stage. */
	static VZySelectSchoolActivity pickStage(final VZySelectLocalActivity local, String province, final String city,
			String area, String stage) throws Exception {
		// Provinces load asynchronously; no tap happens until rows exist.
		final ListView provinces = AppRun.view(local, R.id.list_province);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return provinces.getChildCount() > 0;
			}
		});
		final ListView cities = AppRun.view(local, R.id.list_local);
		// the first province's cities load by themselves; a user picks once they show
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return cities.getChildCount() > 0;
			}
		});
		// Tapping the province reloads the city list, so the test polls until the wanted city's
		// row is laid out.
		clickItem(provinces, province);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return find(cities, city) >= 0;
			}
		});
		clickItem(cities, city);
		// This button confirms the region and opens the next picker.
		AppRun.tap(local, R.id.btn_upload);
		if (area != null) {
			// Area and stage pickers are both VZyChooseUserSchoolActivity; each is caught in turn
			// through the region screen, the area picker only when an area is given.
			VZyChooseUserSchoolActivity areas = AppRun.next(local, VZyChooseUserSchoolActivity.class);
			clickItem(AppRun.<ListView> view(areas, R.id.list), area);
		}
		VZyChooseUserSchoolActivity stages = AppRun.next(local, VZyChooseUserSchoolActivity.class);
		clickItem(AppRun.<ListView> view(stages, R.id.list), stage);
		return AppRun.next(local, VZySelectSchoolActivity.class);
	}

	/** On the school list: picks the school, then the grade. */
	static void pickSchool(VZySelectSchoolActivity schools, VZySelectLocalActivity local, String school, String grade)
			throws Exception {
		clickItem(((PullToRefreshListView) AppRun.view(schools, R.id.pull_list)).getRefreshableView(), school);
		// The grade picker is also caught through the region screen, not through the school list.
		VZyChooseUserSchoolActivity grades = AppRun.next(local, VZyChooseUserSchoolActivity.class);
		clickItem(AppRun.<ListView> view(grades, R.id.list), grade);
	}

	/** The user taps the list's row that shows this text. */
	static void clickItem(ListView list, String text) {
		// find returns an adapter position; subtracting the first visible position gives the child
		// index. Example: first visible 5 and a match at 7 give child 2. A missing row fails the
		// test with its text.
		int position = find(list, text);
		if (position < 0) {
			fail("no row " + text);
		}
		AppRun.tapRow(list, list.getChildAt(position - list.getFirstVisiblePosition()));
	}

	/** The position of the laid-out row that shows this text, -1 if none. */
	static int find(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			// The text must be followed by a newline in the row's collected texts, so a longer
			// name that only starts with it does not match.
			if (AppRun.texts(list.getChildAt(i)).contains(text + "\n")) {
				return list.getFirstVisiblePosition() + i;
			}
		}
		return -1;
	}
}
