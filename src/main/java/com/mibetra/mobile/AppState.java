/*
 * Holds the app's process-wide state in static fields: the logged-in user and that user's message
 * database, the lazily built request manager with its server and image base URLs, catalogue data
 * such as grades, subjects, book types and volumes, per-category book maps, share flags and the
 * last known location. init must run first, since it stores the application and builds the
 * preferences, option lists and cache database. getHttpClient then sets the server URLs and
 * storage directory on first use. The setters for grade, subject and book-type lists prepend an
 * "all" entry with id -1, and the volume and book-version setters rebuild their id maps.
 */
package com.mibetra.mobile;

import android.os.Environment;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tencent.tauth.Tencent;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookType;
import com.v.zy.model.VZyBookTypeList;
import com.v.zy.model.VZyBookVersion;
import com.v.zy.model.VZyBookVersionList;
import com.v.zy.model.VZyCatalog;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZyPendingTestPaper;
import com.v.zy.model.VZyQuestion;
import com.v.zy.model.VZyShareWork;
import com.v.zy.model.VZyShareWorkList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZySubjectList;
import com.v.zy.model.VZyTestPaper;
import com.v.zy.model.VZyUser;
import com.v.zy.model.VZyVolumes;
import com.v.zy.model.VZyVolumesList;
import com.v.zy.model.VZyVote;
import com.v.zy.model.VZyVoteList;
import com.v.zy.other.AppPreferences;
import com.v.zy.other.ShareManager;
import com.v.zy.other.ShareText;
import com.v.zy.mobile.cache.CacheDatabase;
import com.v.zy.mobile.cache.MessageDatabase;
import com.v.zy.request.WaitRequester;
import com.v.zy.request.ZyRequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.prilarex.comm.request.VHttpPostRequester;
import org.prilarex.share.qq.QQShareAuth;
import org.prilarex.utils.base.VParams;

public class AppState {

	/**
	 * Location listener that stores one fix as the shared location, then stops the static
	 * locationClient and notifies its callback, so it has to be registered on that same client.
	 */
	public static class LocationReceiver implements BDLocationListener {

		public LocationReceiver(LocationCallback callback) {
			this.callback = callback;
		}

		public LocationCallback callback;

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix still stops the client and notifies the callback while leaving any
			// earlier location in place, so onLocated does not by itself mean a new fix arrived;
			// hasLocation tells whether any is stored.
			if (location == null) {
				locationClient.stop();
				callback.onLocated();
			} else {
				// ShareText fields are reused as a location record: content holds the province,
				// imageUrl the city and title the district, and readers of getLocation must use
				// the same mapping.
				ShareText l = new ShareText();
				l.setContent(location.getProvince());
				l.setImageUrl(location.getCity());
				l.setTitle(location.getDistrict());
				System.out.println("local "+"province:"+l.getContent()+" city:"+l.getImageUrl()+" district:"+l.getTitle());
				// The location is stored before the client stops and the callback runs, so
				// onLocated can already read it through getLocation.
				setLocation(l);
				locationClient.stop();
				callback.onLocated();
			}
		}

	}

	public interface LocationCallback {

		void onLocated();

	}

	public static boolean needReload = false;
	public static boolean debugMode = false;
	public static boolean shareFromTask = false;
	public static boolean manualBarCodeEntry = false;
	public static boolean autoLogin = false;

	private static VZyApplication application;
	private static ZyRequestManager httpClient;

	private static VZyUser currentUser;
	private static MessageDatabase userDb;
	private static CacheDatabase cacheDb;
	private static String sessionKey;
	private static VZyBook currentBook;
	private static VZyChapter currentChapter;
	/**
	 * Starts as an empty list so getGradeList returns a list before setGradeList runs;
	 * setGradeList replaces this object rather than filling it.
	 */
	private static VZyGradeList gradeList = new VZyGradeList();
	private static VZySubjectList subjectList;
	private static int mode;
	private static int userType = 0;
	private static SparseArray<VZyQuestion> questionMap;
	public static boolean userChanged = false;

	private static VZyMainActivity mainActivity;

	/**
	 * These three checks compare the stored userType, which starts at 0, so before setUserType
	 * runs only isUserTypeZero is true; a value such as 3 makes all three false.
	 */
	public static boolean isUserTypeOne(){
		return AppState.userType == 1;
	}

	public static boolean isUserTypeZero(){
		return AppState.userType == 0;
	}
	public static boolean isUserTypeTwo(){
		return AppState.userType == 2;
	}
	/**
	 * 定位是否完成
	 */
	public static boolean locationReady = false;
	/**
	 * 位置
	 */
	private static ShareText location;

	/**
	 * 设置
	 */
	public static AppPreferences prefs;

	/**
	 * Replaced by each startLocating call and stopped by LocationReceiver after a callback; null
	 * until locating first starts.
	 */
	public static LocationClient locationClient = null;

	public static BDLocationListener locationListener;

	/**
	 * 记录已经提交订阅申请过的数据的id
	 */
	private static ArrayList<Long> voteBookIds;


	private static VZyBookTypeList bookTypeList = new VZyBookTypeList();
	private static VZyBookVersionList bookVersionList = new VZyBookVersionList();
	/**
	 * Keyed by each version's id and rebuilt by setBookVersionList; volumesMap below is filled the
	 * same way by setVolumesList.
	 */
	private static HashMap<String, VZyBookVersion> bookVersionMap = new HashMap<>();
	private static VZyVolumesList volumesList = new VZyVolumesList();
	private static HashMap<Long, VZyVolumes> volumesMap = new HashMap<>();
	private static HashMap<Long, HashMap<Integer,Integer>> progressMap = new HashMap<>();
	public static boolean dataChanged = false;

	private static HashMap<Long, VZyPendingTestPaper> pendingTestPapers = new HashMap<>();

	/*
	 * 试卷map
	 */
	private static HashMap<Long, VZyTestPaper> testPaperMap = new HashMap<>();

	/*
	 * 申请map
	 */
	private static HashMap<Long, VZyApplyBook> applyBookMap = new HashMap<>();


	/**
	 * 推荐
	 */
	private static HashMap<Long, VZyBook> recommendBooks = new HashMap<>();
	/**
	 * "正在申请"
	 */
	private static HashMap<Long, VZyApplyBook> pendingApplyBooks = new HashMap<>();
	/**
	 * "收藏"
	 */
	private static HashMap<Long, VZyBook> favoriteBooks = new HashMap<>();
	/**
	 * "已批准"
	 */
	private static HashMap<Long, VZyApplyBook> approvedApplyBooks = new HashMap<>();
	/**
	 * 存档
	 */
	private static HashMap<Long, VZyBook> archivedBooks = new HashMap<>();

	private static HashMap<Long, VZyCatalog> catalogMap = new HashMap<>();

	private static HashMap<Long, VZyBook> hotBooks = new HashMap<>();

	private static HashMap<Long, VZyBook> newBooks = new HashMap<>();

	private static HashMap<Long, VZyBook> ownedBooks = new HashMap<>();

	private static HashMap<Long, VZyBook> readBooks = new HashMap<>();

	private static HashMap<Long, VZyBook> bookMap = new HashMap<>();

	private static HashMap<Long, VZyBook> subscribedBooks = new HashMap<>();

	public static ArrayList<String> getWritingTypes() {
		return writingTypes;
	}

	/**
	 * Clears all four channel flags, the same result updateShareFlags gives for a null or empty
	 * list.
	 */
	public static void resetShareFlags() {
		sharedToChannel1 = false;
		sharedToChannel2 = false;
		sharedToChannel3 = false;
		sharedToChannel4 = false;
	}

	/**
	 * 根据分享记录更新各渠道的分享标记
	 */
	public static void updateShareFlags(VZyShareWorkList list) {
		// A null list, or one whose count is zero or less, means nothing was shared, so every
		// channel flag is cleared.
		if (list == null || list.getCount() <= 0) {
				sharedToChannel1 = false;
				sharedToChannel2 = false;
				sharedToChannel3 = false;
				sharedToChannel4 = false;
		}else {
			// One probe object is reused with channel 1 through 4, and each contains check relies
			// on VZyShareWork's equals; if equals compares the channel alone, a list holding
			// channel 2 and 4 records sets the flags to false, true, false, true.
			VZyShareWork shareWork = new VZyShareWork();
			shareWork.setChannel(1);
			if(list.getValues().contains(shareWork)){
				sharedToChannel1 = true;
			}else{
				sharedToChannel1 = false;
			}
			shareWork.setChannel(2);
			if(list.getValues().contains(shareWork)){
				sharedToChannel2 = true;
			}else{
				sharedToChannel2 = false;
			}
			shareWork.setChannel(3);
			if(list.getValues().contains(shareWork)){
				sharedToChannel3 = true;
			}else{
				sharedToChannel3 = false;
			}
			shareWork.setChannel(4);
			if(list.getValues().contains(shareWork)){
				sharedToChannel4 = true;
			}else{
				sharedToChannel4 = false;
			}
		}

	}

	/**
	 * Builds the shared request manager on the first call and returns that same manager on later
	 * calls.
	 */
	public static ZyRequestManager getHttpClient() {
		if (httpClient == null) {
			httpClient = new ZyRequestManager(new VParams());
			// createRequester must run first: it assigns serverUrl and every base URL, and the
			// WaitRequester address on the next lines comes from getServerAddress, which reads
			// serverUrl.
			VHttpPostRequester s = createRequester();
			httpClient.add("h", s);
			httpClient.add("waitRequester", new WaitRequester(getServerAddress()));
			// storageDir is set only here, so it stays null until the first getHttpClient call.
			initStorageDir();
		}
		return httpClient;
	}

	private static ArrayList<String> writingTypes;

	// 分享标记
	public static boolean sharedToChannel1 = false;
	public static boolean sharedToChannel2 = false;
	public static boolean sharedToChannel3 = false;
	public static boolean sharedToChannel4 = false;
	public static boolean pendingUpload = false;
	public static boolean pendingRefresh = false;
	public static boolean pendingSync = false;

	/**
	 * 初始化
	 */
	public static void init(VZyApplication app) {
		// init must run before members that use application or prefs; setCurrentUser, for one,
		// passes application to MessageDatabase and calls getApplicationContext on it.
		application = app;
		prefs = new AppPreferences(app);

		// The option lists are rebuilt on every init call. Index 0 of months and testTypes holds
		// the entry meaning all, so each month number sits at its own index, e.g. index 3 is month
		// 3.
		writingTypes = new ArrayList<>();
		writingTypes.add("作文");
		writingTypes.add("日记/周记（春天）");
		writingTypes.add("日记/周记（夏天）");
		writingTypes.add("日记/周记（秋天）");
		writingTypes.add("日记/周记（冬天）");

		years = new ArrayList<>();
		years.add("2015");
		years.add("2014");
		years.add("2013");
		years.add("2012");
		years.add("2011");
		years.add("2010");
		years.add("2009");
		years.add("2008");
		years.add("2007");
		years.add("2006");
		years.add("2005");

		sourceTypes = new ArrayList<>();
		sourceTypes.add("拍照");
		sourceTypes.add("从相册选取");

		schoolYears = new ArrayList<>();
		schoolYears.add("14-15");
		schoolYears.add("15-16");

		months = new ArrayList<>();
		months.add("全部");
		months.add("1");
		months.add("2");
		months.add("3");
		months.add("4");
		months.add("5");
		months.add("6");
		months.add("7");
		months.add("8");
		months.add("9");
		months.add("10");
		months.add("11");
		months.add("12");

		testTypes = new ArrayList<>();
		testTypes.add("全部类别");
		testTypes.add("小测验");
		testTypes.add("月考");
		testTypes.add("期中考试");
		testTypes.add("期末考试");
		testTypes.add("课后作业");

		shareAuth = new QQShareAuth("YOUR_QQ_APP_ID",app);


		// 初始化缓存数据库
		cacheDb = new CacheDatabase(application);

	}

	/**
	 * Uses the external storage root when it is mounted, and otherwise falls back to a fixed
	 * directory path.
	 */
	private static void initStorageDir(){
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			storageDir = Environment.getExternalStorageDirectory();
		}else{
			storageDir = new File("/mnt/sdcard2/ed09");
		}
	}

	/**
	 * Takes the server from the vzy.server system property, or the default hosts when it is unset,
	 * and derives every image and file base URL from it; each base ends in a slash so a file name
	 * can be appended directly.
	 */
	private static VHttpPostRequester createRequester() {

		String localServer = System.getProperty("vzy.server");
		serverUrl = localServer == null ? "http://handler.service.example" : localServer;
		// offlineMode is reset to false each time a requester is built.
		offlineMode = false;
		imageUrl = localServer == null ? "http://image.service.example" : localServer;
		VHttpPostRequester r = new
				VHttpPostRequester(getServerAddress());
		shareUrl = "http://short.service.example/app";

		// Most bases use imageUrl, but the three fields ending in Http use serverUrl; with the
		// property set both hosts are the property value, so bookPhotoUrl and bookPhotoUrlHttp
		// become equal.
		appImageUrl = imageUrl + "/app/";
		appImageUrlBase = imageUrl + "/app/";
		answerThumbUrl = imageUrl + "/answer_thumbnail/";
		answerUrl = imageUrl + "/answer/";
		bookPhotoUrl = imageUrl + "/book_photo_path/";	//封面原路径
		bookPhotoThumbUrl = imageUrl + "/book_photo_path_thumbnail/";  //封面缩略图路径
		bookPhotoUrlHttp = serverUrl + "/book_photo_path/";	//封面原路径
		bookPhotoThumbUrlHttp = serverUrl + "/book_photo_path_thumbnail/";  //封面缩略图路径
		questionThumbUrl = imageUrl + "/question_thumbnail/";  //题干缩略图路径
		questionUrl = imageUrl + "/question/";	//题干原路径
		catalogUrl = imageUrl + "/catalogs/";
		adUrl = imageUrl + "/ad/";
		officialAnswerUrl = imageUrl + "/official_answer/";
		officialAnswerThumbUrl = imageUrl + "/official_answer_thumbnail/";
		officialAnswerThumbUrlHttp = serverUrl + "/official_answer_thumbnail/";
		standardAnswerUrl = imageUrl + "/standard_answer/";
		standardAnswerThumbUrl = imageUrl + "/standard_answer_thumbnail/";
		headPhotoUrl = imageUrl + "/head_photo/";
		testPaperUrl = imageUrl + "/test_paper/";
		testPaperThumbUrl = imageUrl + "/test_paper_thumbnail/";
		categoryIconUrl = imageUrl + "/category_icon/";

		return r;
	}

	// vzy.server points the app at a server on this machine, e.g. http://127.0.0.1:8080
	private static String getServerAddress() {
		// Without the property, port 8080 is appended to the default host; with it, the property
		// value is used as given, port included. The fixed service path is added in both cases.
		return serverUrl + (System.getProperty("vzy.server") == null ? ":8080" : "") + "/VZy2014/prilarex";
	}

	/**
	 * Assigned only by createRequester, so this and the URL fields below are null before
	 * getHttpClient first runs.
	 */
	public static String serverUrl;
	public static String imageUrl;
	public static String shareUrl;
	public static String appImageUrl;
	public static String appImageUrlBase;
	public static QQShareAuth shareAuth;
	private static Tencent tencent;
	public static boolean offlineMode;

	public static String answerThumbUrl; // 答案缩略图
	public static String answerUrl; // 答案大图
	public static String questionThumbUrl; // 题干缩略图
	public static String questionUrl; // 题干原图
	public static String bookPhotoUrl; 	//书本图片
	public static String bookPhotoThumbUrl; 	//书本缩略图
	public static String bookPhotoUrlHttp;
	public static String bookPhotoThumbUrlHttp;
	public static String adUrl;
	public static String officialAnswerUrl;	//答案原图
	public static String officialAnswerThumbUrl;	//答案缩略图
	public static String officialAnswerThumbUrlHttp;	//答案缩略图
	public static String catalogUrl;	//目次
	public static String standardAnswerUrl; //答案
	public static String standardAnswerThumbUrl; //答案缩略图

	public static String headPhotoUrl; 	//头像
	public static String testPaperUrl; // 试卷
	public static String testPaperThumbUrl; // 试卷缩略图
	public static String categoryIconUrl; // 类别icon

	/**
	 * 学校年分列表
	 */
	public static ArrayList<String> years;

	/**
	 * 拍照或者从现有的
	 */
	public static ArrayList<String> sourceTypes;

	public static ArrayList<String> schoolYears;

	public static ArrayList<String> months;

	public static ArrayList<String> testTypes;

	/**
	 * 存储的根目录
	 */
	public static File storageDir;

	/**
	 * 分页显示的个数
	 */
	public static int pageSize = 1000;

	public static VZyApplication getApplication() {
		return application;
	}

	/**
	 * A non-null user gets a message database for its id when none is open, plus a push alias and
	 * tags; null closes and drops the database and clears the alias. userChanged is raised in both
	 * cases.
	 */
	public static void setCurrentUser(VZyUser user) {
		currentUser = user;

		if (currentUser != null) {
			// A database that is already open is kept, so it stays bound to the id it was opened
			// with.
			if (userDb == null) {
				userDb = new MessageDatabase(application, currentUser.getId());
			}
			//设置极光推送别名
			ShareManager.getInstance();
				HashSet<String> tags = new HashSet<String>();
				// One push tag per subscribed book, built from the book id: id 42 gives the tag
				// subscribe_42. subscribedBooks therefore has to be set before the user for those
				// tags to be included.
				for (Map.Entry<Long, VZyBook> entry : subscribedBooks.entrySet())
				{
					tags.add("subscribe_" + entry.getKey());
				}

			// The alias is the user id as text, and the result is reported to AliasResultLogger.
			JPushInterface.setAliasAndTags(application.getApplicationContext(), String.valueOf(user.getId()), tags, new AliasResultLogger());
		} else {
			if (userDb != null) {
				userDb.close();
			}
			// An empty alias clears the push alias for the logged-out state; tags are passed as
			// null.
			JPushInterface.setAliasAndTags(application.getApplicationContext(), "", null, new TagResultLogger());
			userDb = null;
		}

		AppState.userChanged = true;
	}

	public static VZyUser getCurrentUser() {
		return currentUser;
	}

	public static boolean isLoggedIn() {
		return currentUser != null;
	}

	public static void setSessionKey(String sessionKey) {
		AppState.sessionKey = sessionKey;
	}

	public static MessageDatabase getUserDb() {
		return userDb;
	}

	public static boolean hasUserDb() {
		return userDb != null;
	}

	public static CacheDatabase getCacheDb() {
		return cacheDb;
	}

	public static boolean hasCacheDb() {
		return cacheDb != null;
	}

	public static void setCurrentBook(VZyBook currentBook) {
		AppState.currentBook = currentBook;
	}

	public static VZyBook getCurrentBook() {
		return currentBook;
	}

	public static void setCurrentChapter(VZyChapter currentChapter) {
		AppState.currentChapter = currentChapter;
	}

	public static VZyChapter getCurrentChapter() {
		return currentChapter;
	}

	/**
	 * Inserts a synthetic "all grades" entry with id -1 and type 0 at index 0, so real grades
	 * start at index 1. The passed list itself is changed, and passing the same list twice inserts
	 * a second such entry.
	 */
	public static void setGradeList(VZyGradeList gradeList) {
		AppState.gradeList = gradeList;
		VZyGrade grade = new VZyGrade();
		grade.setId(-1L);
		grade.setName("全部年级");
		grade.setType(0);
		AppState.gradeList.insert(0, grade);
	}

	public static VZyGradeList getGradeList() {
		return gradeList;
	}

	public static void setMode(int mode) {
		AppState.mode = mode;
	}


	public static void setUserType(int userType) {
		AppState.userType = userType;
	}




	public static void setQuestionMap(SparseArray<VZyQuestion> map) {
		AppState.questionMap = map;
	}

	public static SparseArray<VZyQuestion> getQuestionMap() {
		return questionMap;
	}

	public static void setMainActivity(VZyMainActivity activity) {
		AppState.mainActivity = activity;
	}

	public static VZyMainActivity getMainActivity() {
		return AppState.mainActivity;
	}

	public static boolean hasMainActivity() {
		return AppState.mainActivity != null;
	}

	/**
	 * Recreates an empty map when setApplyBookMap stored null, so this getter returns a map in
	 * every case.
	 */
	public static HashMap<Long, VZyApplyBook> getApplyBookMap() {
		if (applyBookMap == null) {
			applyBookMap = new HashMap<>();
		}
		return applyBookMap;
	}

	public static void setApplyBookMap(HashMap<Long, VZyApplyBook> apMap) {
		applyBookMap = apMap;
	}

	/**
	 * Replaces the recorded ids with the book ids of the given votes, reusing the same list after
	 * the first call; an empty vote list leaves no ids.
	 */
	public static void setVoteBookIds(VZyVoteList list) {
		if (voteBookIds == null) {
			voteBookIds = new ArrayList<>();
		} else {
			voteBookIds.clear();
		}
		for (VZyVote v : list) {
			voteBookIds.add(v.getBookId());
		}
	}


	public static VZySubjectList getSubjectList() {
		// Falls back to an empty list, without the "all" entry, when setSubjectList has not run.
		if(subjectList == null){
			subjectList = new VZySubjectList();
		}
		return subjectList;
	}

	/**
	 * Works like setGradeList: an "all subjects" entry with id -1 is inserted at index 0 of the
	 * passed list.
	 */
	public static void setSubjectList(VZySubjectList subjectList) {
		AppState.subjectList = subjectList;
		VZySubject subject = new VZySubject();
		subject.setId(-1L);
		subject.setName("全部学科");
		AppState.subjectList.insert(0, subject);
	}


	public static VZyBookTypeList getBookTypeList() {
		return bookTypeList;
	}

	/**
	 * Same pattern, with an "all categories" entry of id -1 at index 0.
	 */
	public static void setBookTypeList(VZyBookTypeList typeList) {
		AppState.bookTypeList = typeList;
		VZyBookType bookType = new VZyBookType();
		bookType.setId(-1L);
		bookType.setName("全部类别");
		AppState.bookTypeList.insert(0, bookType);
	}

	public static HashMap<Long, VZyBook> getSubscribedBooks() {
		return subscribedBooks;
	}

	public static void setSubscribedBooks(HashMap<Long, VZyBook> books) {
		subscribedBooks = books;
	}

	public static HashMap<Long, VZyBook> getBookMap() {
		return bookMap;
	}

	public static void setBookMap(HashMap<Long, VZyBook> bookMap) {
		AppState.bookMap = bookMap;
	}

	public static void setTencent(Tencent tencent) {
		AppState.tencent = tencent;
	}

	public static Tencent getTencent() {
		return tencent;
	}

	public static HashMap<Long, VZyBook> getRecommendBooks() {
		return recommendBooks;
	}

	public static void setRecommendBooks(HashMap<Long, VZyBook> recommendBooks) {
		AppState.recommendBooks = recommendBooks;
	}

	public static HashMap<Long, VZyApplyBook> getPendingApplyBooks() {
		return pendingApplyBooks;
	}

	public static void setPendingApplyBooks(
			HashMap<Long, VZyApplyBook> pendingApplyBooks) {
		AppState.pendingApplyBooks = pendingApplyBooks;
	}

	public static HashMap<Long, VZyBook> getFavoriteBooks() {
		return favoriteBooks;
	}

	public static void setFavoriteBooks(HashMap<Long, VZyBook> favoriteBooks) {
		AppState.favoriteBooks = favoriteBooks;
	}

	public static HashMap<Long, VZyBook> getReadBooks() {
		return readBooks;
	}

	public static void setReadBooks(HashMap<Long, VZyBook> readBooks) {
		AppState.readBooks = readBooks;
	}

	public static HashMap<Long, VZyBook> getOwnedBooks() {
		return ownedBooks;
	}

	public static void setOwnedBooks(HashMap<Long, VZyBook> ownedBooks) {
		AppState.ownedBooks = ownedBooks;
	}

	public static HashMap<Long, VZyBook> getNewBooks() {
		return newBooks;
	}

	public static void setNewBooks(HashMap<Long, VZyBook> newBooks) {
		AppState.newBooks = newBooks;
	}

	public static HashMap<Long, VZyCatalog> getCatalogMap() {
		return catalogMap;
	}

	public static void setHotBooks(HashMap<Long, VZyBook> hotBooks) {
		AppState.hotBooks = hotBooks;
	}

	public static HashMap<Long, VZyBook> getHotBooks() {
		return hotBooks;
	}

	public static void setCatalogMap(HashMap<Long, VZyCatalog> catalogMap) {
		AppState.catalogMap = catalogMap;
	}

	public static HashMap<Long, VZyApplyBook> getApprovedApplyBooks() {
		return approvedApplyBooks;
	}

	public static void setApprovedApplyBooks(
			HashMap<Long, VZyApplyBook> approvedApplyBooks) {
		AppState.approvedApplyBooks = approvedApplyBooks;
	}

	public static HashMap<Long, VZyBook> getArchivedBooks() {
		return archivedBooks;
	}

	public static void setArchivedBooks(HashMap<Long, VZyBook> archivedBooks) {
		AppState.archivedBooks = archivedBooks;
	}

	public static void setLocation(ShareText loc) {
		AppState.location = loc;
	}

	public static boolean hasLocation() {
		return AppState.location != null;
	}

	public static ShareText getLocation() {
		return AppState.location;
	}

	/**
	 * 开始定位
	 */
	public static void startLocating(LocationCallback callback) {
		// Each call builds a new client and a new listener and replaces the static references to
		// both.
		locationClient = new LocationClient(VZyApplication.getAppContext());

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// Asks for a fix every 5000 ms and for address details, which supply the province, city
		// and district that LocationReceiver reads; the receiver stops the client after its first
		// callback.
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);

		locationListener = new LocationReceiver(callback);

		locationClient.setLocOption(option);
		locationClient.registerLocationListener(locationListener);

		locationClient.start();
	}

	public static HashMap<Long, VZyPendingTestPaper> getPendingTestPapers() {
		return pendingTestPapers;
	}

	public static void setPendingTestPapers(
			HashMap<Long, VZyPendingTestPaper> pendingTestPapers) {
		AppState.pendingTestPapers = pendingTestPapers;
	}

	/*
	 * 试卷map
	 */
	public static HashMap<Long, VZyTestPaper> getTestPaperMap() {
		return testPaperMap;
	}

	public static void setTestPaperMap(HashMap<Long, VZyTestPaper> testPaperMap) {
		AppState.testPaperMap = testPaperMap;
	}

	/**
	 * Stores the list and rebuilds volumesMap from scratch, keyed by id; a later volume with a
	 * duplicate id overwrites the earlier one.
	 */
	public static void setVolumesList(VZyVolumesList volumesList) {
		AppState.volumesList = volumesList;
		volumesMap.clear();
		for (VZyVolumes vv : volumesList){
			volumesMap.put(vv.getId(), vv);
		}
	}

	public static VZyVolumesList getVolumesList() {
		return volumesList;
	}

	/**
	 * Same rebuild for bookVersionMap, whose keys are the versions' ids.
	 */
	public static void setBookVersionList(VZyBookVersionList bookVersionList) {
		AppState.bookVersionList = bookVersionList;
		bookVersionMap.clear();
		for (VZyBookVersion bv : bookVersionList){
			bookVersionMap.put(bv.getId(), bv);
		}
	}

	public static VZyBookVersionList getBookVersionList() {
		return bookVersionList;
	}

	public static HashMap<Long, VZyVolumes> getVolumesMap() {
		return volumesMap;
	}


}
