/*
 * Robolectric tests drive the pet screens of the "me" tab against an in-process backend: adding a
 * pet through a chain of step screens, the checks that refuse incomplete input, editing and
 * deleting one's own pet, and viewing another user's pets. Tests pause and resume
 * ActivityControllers so the tab and edit screens go through the lifecycle they would have while
 * another screen is in front, which is when they reload their data. Pet state is shared through
 * statics on Fragmentwode (mPet, mPet1, mPetList) that the tests read and sometimes set directly
 * to open a step screen on its own. Results are checked on both the screens and server.pets.
 */
package com.daltetia.pettime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.Fragmentwode;
import com.daltetia.pettime.model.Petinfo;
import com.daltetia.pettime.server.Account;
import com.daltetia.pettime.server.AppRunner;
import com.daltetia.pettime.server.BackendServer;
import com.daltetia.pettime.server.Pets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The pet jobs from the "me" tab: add a pet step by step, edit and delete it, another user's pets. */
@RunWith(RobolectricTestRunner.class)
public class PetJobsTest {
	/**
	 * A fresh backend per test; seedPet and the assertions read its pets and files.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRunner.startBackend();
	}

	@After
	public void tearDown() {
		AppRunner.stopBackend(server);
	}

	private static Activity start(Class<? extends Activity> cls, String key, String value) throws Exception {
		return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value));
	}

	/** The names a list shows, in order; with the letter heading a row put before its name. */
	private static List<String> rows(ListView list) {
		// A row's letter heading is added only when its view is visible, giving entries such as
		// "B:" before the name.
		List<String> out = new ArrayList<String>();
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, list);
			TextView alpha = (TextView) row.findViewById(R.id.alpha);
			out.add((alpha.getVisibility() == View.VISIBLE ? alpha.getText() + ":" : "")
					+ ((TextView) row.findViewById(R.id.name)).getText());
		}
		return out;
	}

	/** Clicks the row of a list that holds that breed. */
	private static void clickBreed(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Breeds are matched by the adapter item's name, not the row text, and clicked with no
			// row view.
			if (name.equals(((Petinfo) list.getAdapter().getItem(i)).getName())) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no breed " + name);
	}

	private Pets.Pet seedPet(Account owner, String name) {
		Pets.Pet p = server.pets.add(owner.id);
		p.name = name;
		// sex 1 shows as "公" and cateCode "10001" as 金毛寻回犬 on the edit and detail screens, as
		// asserted below.
		p.sex = 1;
		p.birthday = "2020-05-01";
		p.weight = "12";
		p.cateCode = "10001";
		// headImg holds a stored file id, which the edit test later sees replaced by an uploaded
		// JPEG.
		p.headImg = server.files.put("h.png", "image/png", new byte[] { 1 });
		return p;
	}

	@Test
	public void addAPetFromTheMeTab() throws Exception {
		Account me = AppRunner.signIn(server, "13900000201", "主人");
		ActivityController<TabBottomActivity> tabsCtl = Robolectric.buildActivity(TabBottomActivity.class).setup();
		Fragmentwode tab = AppRunner.fragment(tabsCtl.get(), Fragmentwode.class);
		// The tab loads its pet count asynchronously; "(0)" confirms the new account starts with
		// no pets.
		assertTrue(AppRunner.waitFor(() -> "我的宠物(0)".equals(((TextView) tab.getView().findViewById(R.id.chongwunum))
				.getText().toString()), 10000));
		tab.getView().findViewById(R.id.btn_addchongwu).performClick();
		// Pausing the tab as the add flow opens lets the later resume reload the count, as when
		// the user returns to it.
		tabsCtl.pause();
		Activity kinds = AppRunner.newest();
		assertTrue(kinds instanceof WodeaddpetActivity);

		kinds.findViewById(R.id.wangxingren).performClick();
		Activity breeds = AppRunner.newest();
		ListView list = (ListView) breeds.findViewById(R.id.listView);
		assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() == 6, 10000));
		// Six dog breeds, sorted by their letter headings.
		assertEquals(List.of("B:边境牧羊犬", "H:哈士奇", "J:金毛寻回犬", "K:柯基", "S:萨摩耶", "T:泰迪"), rows(list));
		clickBreed(list, "柯基");
		// Picking a breed finishes the breed screen and opens the naming step.
		assertTrue(breeds.isFinishing());

		Activity naming = AppRunner.newest();
		assertTrue(naming instanceof WodeChongwunichengActivity);
		ProfileJobsTest.pickAndCrop(naming, R.id.chongwuavator);
		// imageId is set only once the cropped picture has been uploaded, so it is polled.
		assertTrue(AppRunner.waitFor(() -> ((WodeChongwunichengActivity) naming).imageId != null, 10000));
		AppRunner.type(naming, R.id.nichengedt, "旺财");
		naming.findViewById(R.id.btn_xiayibu).performClick();

		Activity birthday = AppRunner.newest();
		assertTrue(birthday instanceof ChongwubirthsetActivity);
		((DatePicker) birthday.findViewById(R.id.datepicker)).updateDate(2021, 2, 9);
		birthday.findViewById(R.id.btn_xiayibu).performClick();
		Activity sex = AppRunner.newest();
		assertTrue(sex instanceof WodechongwusexActivity);
		sex.findViewById(R.id.fmale).performClick();
		Activity motto = AppRunner.newest();
		// The motto step reuses the nichengedt id; its text is stored as the pet's remark.
		AppRunner.type(motto, R.id.nichengedt, "爱吃骨头");
		motto.findViewById(R.id.btn_baocun).performClick();
		Activity weight = AppRunner.newest();
		assertTrue(weight instanceof WodeChongwutizhongActivity);
		// The weight is kept as typed, "8.5", and shown as "8.5kg" on the final screen.
		AppRunner.type(weight, R.id.tizhongedt, "8.5");
		weight.findViewById(R.id.btn_xiayibu).performClick();
		assertTrue(AppRunner.waitForToast("创建宠物成功"));

		List<Pets.Pet> pets = server.pets.of(me.id);
		assertEquals(1, pets.size());
		Pets.Pet p = pets.get(0);
		assertEquals("旺财", p.name);
		assertEquals("10005", p.cateCode);
		assertEquals("2021-03-09", p.birthday);
		assertEquals(0, p.sex);
		assertEquals("8.5", p.weight);
		assertEquals("爱吃骨头", p.remark);
		// The head image saved is the file id from the naming step's upload.
		assertEquals(((WodeChongwunichengActivity) naming).imageId, p.headImg);

		Activity done = AppRunner.newest();
		assertTrue(done instanceof WodeChongwusetsuccessActivity);
		assertEquals("柯基", AppRunner.text(done, R.id.petcate));
		assertEquals("8.5kg", AppRunner.text(done, R.id.petweight));
		done.findViewById(R.id.btn_xiayibu).performClick();
		// Leaving the success screen finishes the whole chain of step screens.
		assertTrue(kinds.isFinishing() && naming.isFinishing() && weight.isFinishing());

		// Resuming the tab reloads it, so the count becomes "(1)" and the static mPetList holds
		// the new pet with its breed name.
		tabsCtl.resume();
		assertTrue(AppRunner.waitFor(() -> "我的宠物(1)".equals(((TextView) tab.getView().findViewById(R.id.chongwunum))
				.getText().toString()), 10000));
		assertEquals("旺财", Fragmentwode.mPetList.get(0).getName());
		assertEquals("柯基", Fragmentwode.mPetList.get(0).getCateName());
	}

	@Test
	public void addingAPetRefusesAMissingPictureNameWeightOrSession() throws Exception {
		Account me = AppRunner.signIn(server, "13900000202", "主人");
		// The naming step is started on its own, with no avatar yet, to hit the avatar check
		// first.
		Activity naming = AppRunner.start(WodeChongwunichengActivity.class);
		AppRunner.type(naming, R.id.nichengedt, "旺财");
		naming.findViewById(R.id.btn_xiayibu).performClick();
		assertTrue(AppRunner.waitForToast("请设置头像"));

		ProfileJobsTest.pickAndCrop(naming, R.id.chongwuavator);
		assertTrue(AppRunner.waitFor(() -> ((WodeChongwunichengActivity) naming).imageId != null, 10000));
		// A name of spaces only is refused like an empty one.
		AppRunner.type(naming, R.id.nichengedt, "  ");
		naming.findViewById(R.id.btn_xiayibu).performClick();
		assertTrue(AppRunner.waitForToast("昵称不能为空"));
		// No next screen started shows the refusal stopped the flow.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		Activity weight = AppRunner.start(WodeChongwutizhongActivity.class);
		weight.findViewById(R.id.btn_xiayibu).performClick();
		assertTrue(AppRunner.waitForToast("请输入宠物体重"));

		// The weight step reads the pet being built from the static mPet, so its name is set by
		// hand here.
		Fragmentwode.mPet.setName("旺财");
		// Changing the account's verify value on the server makes the app's stored session fail,
		// so the save is refused.
		me.verify = "signed-in-elsewhere";
		AppRunner.type(weight, R.id.tizhongedt, "8");
		weight.findViewById(R.id.btn_xiayibu).performClick();
		// The last toast is the failure message, so a wrong toast is shown in the report.
		assertTrue(AppRunner.lastToast(), AppRunner.waitForToast("登录验证失败，请重新登录"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(server.pets.of(me.id).isEmpty());
	}

	@Test
	public void editAndDeleteMyPet() throws Exception {
		Account me = AppRunner.signIn(server, "13900000203", "主人");
		Pets.Pet p = seedPet(me, "大黄");
		ActivityController<TabBottomActivity> tabsCtl = Robolectric.buildActivity(TabBottomActivity.class).setup();
		Fragmentwode tab = AppRunner.fragment(tabsCtl.get(), Fragmentwode.class);
		ListView mine = (ListView) tab.getView().findViewById(R.id.mListView);
		// The tab's list is polled until the seeded pet appears.
		assertTrue(AppRunner.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1, 10000));
		mine.performItemClick(null, 0, 0);
		tabsCtl.pause();
		// The edit screen's controller is kept so it can be paused while each picker is in front
		// and resumed after.
		ActivityController<? extends Activity> editCtl = AppRunner.newestController();
		Activity edit = editCtl.get();
		assertTrue(edit instanceof ChongwuziliaoActivity);
		assertEquals("大黄", AppRunner.text(edit, R.id.petname));
		assertEquals("金毛寻回犬", AppRunner.text(edit, R.id.petcate));
		assertEquals("2020-05-01", AppRunner.text(edit, R.id.petage));
		assertEquals("公", AppRunner.text(edit, R.id.petsex));

		AppRunner.type(edit, R.id.petname, "二黄");
		AppRunner.type(edit, R.id.petweight, "13");
		edit.findViewById(R.id.sexlay).performClick();
		editCtl.pause();
		AppRunner.newest().findViewById(R.id.fmale).performClick();
		editCtl.resume();
		edit.findViewById(R.id.birthlay).performClick();
		editCtl.pause();
		Activity birth = AppRunner.newest();
		((DatePicker) birth.findViewById(R.id.datepicker)).updateDate(2019, 11, 24);
		birth.findViewById(R.id.btn_xiayibu).performClick();
		editCtl.resume();
		edit.findViewById(R.id.zhongleilay).performClick();
		editCtl.pause();
		AppRunner.newest().findViewById(R.id.miaoxingren).performClick();
		Activity cats = AppRunner.newest();
		ListView list = (ListView) cats.findViewById(R.id.listView);
		// Five cat breeds are listed after the cat choice.
		assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() == 5, 10000));
		clickBreed(list, "布偶猫");
		editCtl.resume();
		// The picked values show on the edit screen only after it is resumed.
		assertEquals("母", AppRunner.text(edit, R.id.petsex));
		assertEquals("2019-12-24", AppRunner.text(edit, R.id.petage));
		assertEquals("布偶猫", AppRunner.text(edit, R.id.petcate));
		ProfileJobsTest.pickAndCrop(edit, R.id.chongwuavator);
		assertTrue(AppRunner.waitForToast("头像上传成功"));

		// zhanghaoset saves every edit in one request and finishes the screen on success.
		edit.findViewById(R.id.zhanghaoset).performClick();
		assertTrue(AppRunner.waitFor(edit::isFinishing, 10000));
		assertEquals("修改成功", AppRunner.lastToast());
		assertEquals("二黄", p.name);
		assertEquals(0, p.sex);
		assertEquals("2019-12-24", p.birthday);
		assertEquals("13", p.weight);
		// The stored cateCode is the one for the cat breed picked, replacing the seeded dog code.
		assertEquals("10102", p.cateCode);
		// The crop upload replaced the seeded PNG head image with a JPEG file.
		assertEquals("image/jpeg", server.files.get(p.headImg).contentType);

		tabsCtl.resume();
		// Resuming the tab reloads mPetList, so the new name is polled for.
		assertTrue(AppRunner.waitFor(() -> "二黄".equals(Fragmentwode.mPetList.get(0).getName()), 10000));
		mine.performItemClick(null, 0, 0);
		tabsCtl.pause();
		Activity again = AppRunner.newest();
		again.findViewById(R.id.btn_petdelete).performClick();
		assertTrue(AppRunner.waitFor(again::isFinishing, 10000));
		assertEquals("删除成功", AppRunner.lastToast());
		// The pet is removed from the server store, and the tab count returns to "(0)".
		assertNull(server.pets.find(p.id));
		tabsCtl.resume();
		assertTrue(AppRunner.waitFor(() -> "我的宠物(0)".equals(((TextView) tab.getView().findViewById(R.id.chongwunum))
				.getText().toString()), 10000));
	}

	@Test
	public void aPetWithNoNameIsNotSaved() throws Exception {
		Account me = AppRunner.signIn(server, "13900000204", "主人");
		Pets.Pet p = seedPet(me, "大黄");
		// The edit screen reads the static mPet1, so it is filled by turning the server's JSON for
		// the pet into the app's bean.
		Fragmentwode.mPet1 = new com.google.gson.Gson().fromJson(com.daltetia.pettime.server.Json.toJson(server.pets.json(p)),
				com.daltetia.pettime.jsonbean.MPet.class);
		Activity edit = AppRunner.start(ChongwuziliaoActivity.class);
		AppRunner.type(edit, R.id.petname, "");
		edit.findViewById(R.id.zhanghaoset).performClick();
		assertTrue(AppRunner.waitForToast("修改失败"));
		// A refused save leaves the edit screen open and the stored name unchanged.
		assertFalse(edit.isFinishing());
		assertEquals("大黄", p.name);
	}

	@Test
	public void anotherUsersPetsShowOnTheirPageAndCannotBeDeleted() throws Exception {
		// The owner gets an account without signing in, so the viewer signed in next is a
		// different user.
		Account other = AppRunner.account(server, "13900000206", "邻居");
		other.location = "杭州";
		Pets.Pet p = seedPet(other, "咪咪");
		AppRunner.signIn(server, "13900000205", "主人");
		// The owner's page takes the owner's id as its "uid" extra.
		Activity page = start(ZhurenziliaoActivity.class, "uid", other.id);
		assertTrue(AppRunner.waitFor(() -> "Ta的宠物(1)".equals(AppRunner.text(page, R.id.tadechongwunum)), 10000));
		assertTrue(AppRunner.waitFor(() -> "邻居".equals(AppRunner.text(page, R.id.zhurenname)), 10000));
		assertEquals("杭州", AppRunner.text(page, R.id.zhurenaddress));

		((ListView) page.findViewById(R.id.mListView)).performItemClick(null, 0, 0);
		Activity pet = AppRunner.newest();
		assertTrue(pet instanceof BierenchongwuziliaoActivity);
		assertEquals("咪咪", AppRunner.text(pet, R.id.petname));
		assertEquals("金毛寻回犬", AppRunner.text(pet, R.id.petcate));
		assertEquals("12", AppRunner.text(pet, R.id.petweight));
		assertEquals("公", AppRunner.text(pet, R.id.petsex));
		pet.findViewById(R.id.btn_petdelete).performClick();
		// Deleting someone else's pet is refused: the screen stays open and the pet remains on the
		// server.
		assertTrue(AppRunner.waitForToast("删除失败"));
		assertFalse(pet.isFinishing());
		assertNotNull(server.pets.find(p.id));
	}
}
