/*
 * Gives the app one typed method per remote call. Each request method packs its inputs into a
 * VArgsBuilder in a fixed order. Some also gather local file paths into a VFilesData under named
 * slots. All of them pass the request code, args and files, together with the caller's logic key
 * and listener, to the inherited VReqManager.request. Every method returns void and only forwards
 * the listener. The one piece of shared state is the requester registered under "waitRequester",
 * which add caches so that forwardWaitEvent can hand WaitEvents to it. The book-application
 * methods clear photo fields on the model object they receive, so the caller's object changes.
 */
package com.v.zy.request;

import com.v.zy.model.BCItemAtbCounts;
import com.v.zy.model.BCItemAuthorityCounts;
import com.v.zy.model.BCItemRecommendCounts;
import com.v.zy.model.VZyAdvice;
import com.v.zy.model.VZyAdviceCollection;
import com.v.zy.model.VZyAdvicePraise;
import com.v.zy.model.VZyAnswerAction;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyApplyBookList;
import com.v.zy.model.VZyArticle;
import com.v.zy.model.VZyArticleAction;
import com.v.zy.model.VZyArticleSkillAction;
import com.v.zy.model.VZyArticleSkillComment;
import com.v.zy.model.VZyArticleSkillCommentReply;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookComplaints;
import com.v.zy.model.VZyBookComplaintsPraise;
import com.v.zy.model.VZyBookComplaintsReply;
import com.v.zy.model.VZyBookComplaintsReport;
import com.v.zy.model.VZyCatalog;
import com.v.zy.model.VZyCatalogList;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyCity;
import com.v.zy.model.VZyConcern;
import com.v.zy.model.VZyConcernList;
import com.v.zy.model.VZyErrorCorrection;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyNewSchool;
import com.v.zy.model.VZyPendingQuestion;
import com.v.zy.model.VZyPendingTestPaper;
import com.v.zy.model.VZyPendingTestPaperList;
import com.v.zy.model.VZyProvince;
import com.v.zy.model.VZyQuestion;
import com.v.zy.model.VZyQuestionNaireUser;
import com.v.zy.model.VZySchool;
import com.v.zy.model.VZyShare;
import com.v.zy.model.VZyShareWork;
import com.v.zy.model.VZySort;
import com.v.zy.model.VZyStandardAnswer;
import com.v.zy.model.VZyStatisticsDayList;
import com.v.zy.model.VZyStatisticsUV;
import com.v.zy.model.VZySubscribe;
import com.v.zy.model.VZySubscribeList;
import com.v.zy.model.VZyUser;
import com.v.zy.model.VZyVersion;

import java.util.ArrayList;

import org.prilarex.comm.VCommConfig;
import org.prilarex.comm.VFilesData;
import org.prilarex.comm.request.IVReqTaskListener;
import org.prilarex.comm.request.IVRequester;
import org.prilarex.comm.request.VReqManager;
import org.prilarex.model.VArgsBuilder;
import org.prilarex.utils.base.VParams;

/**
 * Every call method here goes through VReqManager.request with a numeric code. In pairs such as
 * submitAdvice/updateAdvice or followConcern/unfollowConcern, the code is the only thing that
 * tells the two methods apart.
 */
public class ZyRequestManager extends VReqManager {
	
	/**
	 * Holds whichever requester was last registered under the key "waitRequester". It stays null
	 * until then, and while it is null forwardWaitEvent does nothing.
	 */
	private WaitRequester waitRequester;
	
	/**
	 * Leaves the request timeout as VReqManager sets it; only the VParams constructor below writes
	 * one.
	 */
	public ZyRequestManager(){
		super();
	}

	public ZyRequestManager(VParams params) {
		super(params);
		// The timeout is set on the same params object that was passed to super, after the
		// superclass constructor has run.
		params.set(VCommConfig.REQUEST_TIME_OUT, 4); 
	}
	
	/**
	 * Registers with the superclass first, so the requester is stored even if the cast below
	 * throws. A null key throws NullPointerException from key.equals, after super.add has already
	 * run.
	 */
	@Override
	public void add(String key, IVRequester requester){
		super.add(key, requester);
		if (key.equals("waitRequester")){
			// Anything added under this key must be a WaitRequester, or the cast throws
			// ClassCastException. Adding again under the same key replaces the cached one.
			waitRequester = (WaitRequester)requester;
		}
	}	
	
	/**
	 * Events sent before a waitRequester is registered are dropped, not queued.
	 */
	public void forwardWaitEvent(WaitEvent event){
		if (waitRequester != null) 
			waitRequester.handleWaitEvent(event);
	}

	/**
	 * Passes null for both args and files. requestExamList, requestArticleList and
	 * requestAllOverview send an empty VArgsBuilder instead.
	 */
	public void requestDefault(String logicKey, IVReqTaskListener listener){
		request(logicKey, 101314, null, null, listener);
	}
	
	public void requestCitiesByProvince(String logicKey, VZyProvince zp, IVReqTaskListener listener) {
		request(logicKey, 101315, new VArgsBuilder().add(zp), null, listener);
	}

	public void requestByCity(String logicKey, VZyCity zc,
			IVReqTaskListener listener) {
		request(logicKey, 101316,
				new VArgsBuilder().add(zc), null, listener);
	}
	
	public void requestGradeClasses(String logicKey,VZyGrade gc,long id,IVReqTaskListener listener){
		request(logicKey,101454,
				new VArgsBuilder().add(gc).add(id),null,listener);
	}

	public void requestByKeyword(String logicKey, String name,
			IVReqTaskListener listener) {
		request(logicKey, 101524, new VArgsBuilder()
				.add(name), null, listener);
	}
	
	/**
	 * Page values follow the school object as pageIndex then pageSize. Several calls below use a
	 * different order, noted where they occur.
	 */
	public void requestSchoolPage(String logicKey, VZyNewSchool vs,
			int pageIndex, int pageSize, IVReqTaskListener listener) {
		request(logicKey, 101568,
				new VArgsBuilder().add(vs).add(pageIndex).add(pageSize), null,
				listener);
	}
	
	/**
	 * The user's head portrait, when present, goes into the "head_photo" file slot. The extra
	 * string is added as a second argument only when it is non-empty.
	 */
	public void uploadUserPortrait(String logicKey,VZyUser user,String file,IVReqTaskListener listener){
		VFilesData fd = new VFilesData();
		if (user.hasHeadPortrait()) {
			fd.add("head_photo", user.getHeadPortrait());			
		}
		// An empty string means no extra argument, and both branches use the same request code. A
		// null file throws NullPointerException here, whereas uploadUserHeadPhoto checks for null.
		if(file.equals("")){
			request(logicKey,101319,new VArgsBuilder().add(user),fd , listener);
		}else{
			request(logicKey,101319,new VArgsBuilder().add(user).add(file),fd , listener);
		}
	}

	public void requestUserInfo(String logicKey, VZyUser user,
			IVReqTaskListener listener) {
		request(logicKey, 101509, new VArgsBuilder().add(user),
				null, listener);
	}
	
	public void requestBookDetail(String logicKey, VZyBook book, IVReqTaskListener listener){
		request(logicKey, 101322, new VArgsBuilder().add(book), 
				null, listener);
	}
	
	public void submitQuestionByUser(String logicKey, VZyQuestion vq, VZyUser vu, IVReqTaskListener listener) {
		request(logicKey, 101328, new VArgsBuilder().add(vq).add(vu),
				null, listener);
	}

	public void requestUserBooks(String logicKey, VZyUser user,
			IVReqTaskListener listener) {
		request(logicKey, 101331, new VArgsBuilder().add(user),
				null, listener);
	}
	
	public void requestUserCourses(String logicKey, VZyUser user,
			IVReqTaskListener listener) {
		request(logicKey, 101336, new VArgsBuilder().add(user),
				null, listener);
	}
	
	public void checkVersionUpdate(String logicKey, VZyVersion version,
			IVReqTaskListener listener) {
		request(logicKey, 2035, new VArgsBuilder().add(version),
				null, listener);
	}

	public void submitShare(String logicKey,VZyShare vs, VZyUser user,
			IVReqTaskListener listener) {
		request(logicKey, 101350, new VArgsBuilder().add(vs).add(user),
				null, listener);
	}
	
	public void requestUserSettings(String logicKey, VZyUser user, IVReqTaskListener listener) {
		request(logicKey, 101354, new VArgsBuilder().add(user),
				null, listener);
	}
	
	/**
	 * Copies the cover and CIP paths into the file list under "cover_photo" and "cip_photo", then
	 * clears both fields, so the object sent as the argument no longer carries them.
	 */
	public void submitBookApplication(String logicKey, VZyApplyBook vzyApplyBook, IVReqTaskListener listener){
		VFilesData fileList = new VFilesData();
		if(vzyApplyBook.hasCoverPhoto()){
			String args="cover_photo";
			fileList.add(args, vzyApplyBook.getCoverPhoto());
		}
		if(vzyApplyBook.hasCip()){
			String args="cip_photo";
			fileList.add(args, vzyApplyBook.getCip());
		}
		// The fields are cleared only after the paths have been copied and before the request is
		// built. The caller's object keeps the nulls afterwards, so reusing it for another call
		// needs the paths set again.
		vzyApplyBook.setCoverPhoto(null);
		vzyApplyBook.setCip(null);
		request(logicKey, 101557, new VArgsBuilder().add(vzyApplyBook),
				fileList, listener);		
	}

	/**
	 * A null or empty path still sends the request, just with an empty file list; the user is the
	 * only argument either way.
	 */
	public void uploadUserHeadPhoto(String logicKey, VZyUser user, String filePath, IVReqTaskListener listener) {
		VFilesData fileList = new VFilesData();
		if( filePath != null && !"".equals(filePath)){
			fileList.add("head_photo", filePath);
		}
		request(logicKey, 101566, new VArgsBuilder().add(user),
				fileList, listener);
	}
	
	/**
	 * Same file handling as submitBookApplication, including clearing the caller's cover and CIP
	 * fields; only the request code differs.
	 */
	public void resubmitBookApplication(String logicKey, VZyApplyBook vzyApplyBook, IVReqTaskListener listener){

		VFilesData fileList = new VFilesData();
		if(vzyApplyBook.hasCoverPhoto()){
			String args="cover_photo";
			fileList.add(args, vzyApplyBook.getCoverPhoto());
		}
		if(vzyApplyBook.hasCip()){
			String args="cip_photo";
			fileList.add(args, vzyApplyBook.getCip());
		}
		vzyApplyBook.setCoverPhoto(null);
		vzyApplyBook.setCip(null);		
		request(logicKey, 101517, new VArgsBuilder().add(vzyApplyBook),
				fileList, listener);		
	}
	
	public void submitAdvice(String logicKey, VZyAdvice vzyAdvice, IVReqTaskListener listener){
		request(logicKey, 101365, new VArgsBuilder().add(vzyAdvice),
				null, listener);
	}
	
	/**
	 * Sends the same single argument as submitAdvice and differs only in request code.
	 */
	public void updateAdvice(String logicKey, VZyAdvice vzyAdvice, IVReqTaskListener listener){
		request(logicKey, 101526, new VArgsBuilder().add(vzyAdvice),
				null, listener);
	}
	
	public void praiseAdvice(String logicKey, VZyAdvicePraise vzyAdvicePraise, IVReqTaskListener listener){
		request(logicKey, 101531, new VArgsBuilder().add(vzyAdvicePraise),
				null, listener);		
	}
	
	public void collectAdvice(String logicKey, VZyAdviceCollection vzyAdviceCollection, IVReqTaskListener listener){
		request(logicKey, 101527, new VArgsBuilder().add(vzyAdviceCollection),
				null, listener);		
	}
	
	/**
	 * Takes the same VZyAdviceCollection as collectAdvice and differs only in code.
	 */
	public void cancelAdviceCollection(String logicKey, VZyAdviceCollection vzyAdviceCollection, IVReqTaskListener listener){
		request(logicKey, 101529, new VArgsBuilder().add(vzyAdviceCollection),
				null, listener);		
	}
	
	/**
	 * Example: bookId 42 sends [vb, 42], while bookId -1 sends [vb] alone. Other negative values
	 * are still sent.
	 */
	public void requestBookChapters(String logicKey, VZyBook vb, long bookId, IVReqTaskListener listener){
		VArgsBuilder args = new VArgsBuilder().add(vb);
		// -1 leaves the id out of the request
		if (bookId != -1) {
			args.add(bookId);
		}
		request(logicKey, 101580, args, null, listener);
	}

	public void requestBookCatalog(String logicKey, VZyBook vb, IVReqTaskListener listener){
		request(logicKey, 101426, new VArgsBuilder().add(vb),
				null, listener);		
	}
	
	public void followConcern(String logicKey,VZyConcern vc,IVReqTaskListener listener){
		request(logicKey,101398,new VArgsBuilder().add(vc),
				null,listener);
	}
	
	/**
	 * Same argument as followConcern; only the code differs.
	 */
	public void unfollowConcern(String logicKey,VZyConcern vc,IVReqTaskListener listener){
		request(logicKey,101399,new VArgsBuilder().add(vc),
				null,listener);
	}
	
	public void submitStandardAnswer(String logicKey,VZyStandardAnswer vsa,IVReqTaskListener listener){
		request(logicKey,101405,new VArgsBuilder().add(vsa),
				null,listener);
	}
	
	public void requestUserStatistics(String logicKey,VZyUser vu,IVReqTaskListener listener){
		request(logicKey,101510,new VArgsBuilder().add(vu),
				null,listener);
	}
	
	/**
	 * Takes logicKey after the page values, unlike most methods here. Args are pageIndex then
	 * pageSize.
	 */
	public void requestPagedList(int pageIndex,int pageSize,String logicKey,
			IVReqTaskListener listener){
		request(logicKey,101414,
				new VArgsBuilder().add(pageIndex).add(pageSize),null,listener);				
	}
	
	/**
	 * Args go time first, then pageIndex and pageSize, not in parameter order.
	 */
	public void requestTimedPagedList(int pageIndex, int pageSize, long time, String logicKey,
			IVReqTaskListener listener) {
		request(logicKey, 101530, 
				new VArgsBuilder().add(time).add(pageIndex).add(pageSize), null, listener);
	}
	
	/**
	 * Args are start, pageIndex, pageSize, end, so the range ends are split around the page
	 * values. Example: page 0, size 20, start 100, end 200 sends [100, 0, 20, 200].
	 */
	public void requestRangedPagedList(int pageIndex, int pageSize, long start, long end,String logicKey,
			IVReqTaskListener listener) {
		request(logicKey, 101532,
				new VArgsBuilder().add(start).add(pageIndex).add(pageSize).add(end),
				null, listener);
	}
	
	/**
	 * Like requestSyncData and requestPublicList, this sends null args and no files.
	 */
	public void requestHomeData(String logicKey,IVReqTaskListener listener){
		request(logicKey,101423,null,null,listener);
	}
	
	public void requestSyncData(String logicKey,IVReqTaskListener listener){
		request(logicKey,101562,null,null,listener);
	}
	
	public void requestById(String logicKey,long id,IVReqTaskListener listener){
		request(logicKey,101424,new VArgsBuilder().add(id),null,listener);
	}
	
	public void requestPublicList(String logicKey,IVReqTaskListener listener){
		request(logicKey,101428,null,null,listener);
	}
	
	/**
	 * Example: timeMillis 5000 sends [vb, 5000], while -1 sends [vb] only. Here logicKey comes
	 * after the data parameters.
	 */
	public void requestBookHistory(VZyBook vb,long timeMillis,String logicKey,IVReqTaskListener listener){
		VArgsBuilder args = new VArgsBuilder().add(vb);
		// -1 leaves the time out of the request
		if (timeMillis != -1) {
			args.add(timeMillis);
		}
		request(logicKey, 101436, args, null, listener);
	}
	
	/**
	 * The school is added before the user, and logicKey again follows the model parameters.
	 */
	public void joinSchool(VZySchool vs,VZyUser vu,String logicKey,IVReqTaskListener listener){
		request(logicKey, 101439, new VArgsBuilder().add(vs).add(vu),
				null, listener);
	}
	
	public void requestCourseDetail(String logicKey,long courseId, IVReqTaskListener listener){
		request(logicKey, 101449, new VArgsBuilder().add(courseId),null,listener);		
	}
	
	public void requestCourseStatus(String logicKey,long courseId, IVReqTaskListener listener){
		request(logicKey, 101450, new VArgsBuilder().add(courseId),null,listener);		
	}
	
	/**
	 * Args are tid, pageIndex, pageSize in that order.
	 */
	public void requestLongPaged(String logicKey, long tid, int pageIndex, int pageSize, IVReqTaskListener listener){
		request(logicKey, 101451, new VArgsBuilder().add(tid).add(pageIndex).add(pageSize),null,listener);		
	}
	
	public void requestRelatedItems(String logicKey, long itemId, IVReqTaskListener listener){
		request(logicKey, 101457, new VArgsBuilder().add(itemId),null,listener);		
	}
	
	public void requestOwnerItems(String logicKey, long itemId, IVReqTaskListener listener){
		request(logicKey, 101460, new VArgsBuilder().add(itemId),null,listener);		
	}
	
	/**
	 * Args are catalog, itemType and, unless simpleSubmit is -1, simpleSubmit. The catalog goes
	 * before the type here, while submitTestPaperAnswers puts its code first.
	 */
	public void submitCatalogAnswers(String logicKey, int itemType, VZyCatalog catalog, ArrayList<String> filePaths, int simpleSubmit, IVReqTaskListener listener) {
		VArgsBuilder args = new VArgsBuilder();
		args.add(catalog);
		args.add(itemType);
		if (simpleSubmit != -1) {
			args.add(simpleSubmit);
		}
		VFilesData files = new VFilesData();
		// Each path gets a slot named by its list position: two paths give answer_file0 and
		// answer_file1. A null list sends the request with no files. Entries are not checked, so
		// duplicates each get their own slot.
		if (filePaths != null) {
			for (int i = 0; i < filePaths.size(); i++) {
				files.add("answer_file" + i, filePaths.get(i));
			}
		}
		request(logicKey, 101579, args, files, listener);
	}
	
	public void requestUserHistory(String logicKey,VZyUser vu,IVReqTaskListener listener){
		request(logicKey,101463,new VArgsBuilder().add(vu),null,listener);
	}
	
	public void requestItemHistory(String logicKey, long parentId, IVReqTaskListener listener){
		request(logicKey, 101464, new VArgsBuilder().add(parentId), null, listener);
	}
	
	public void requestItemSummary(String logicKey, long parentId, IVReqTaskListener listener){
		request(logicKey, 101466, new VArgsBuilder().add(parentId), null, listener);
	}
	
	public void submitBookApplicationList(String logicKey, VZyApplyBookList vzyApplyBookList, IVReqTaskListener listener){		
		request(logicKey, 2177, new VArgsBuilder().add(vzyApplyBookList),
				null, listener);		
	}
	
	public void submitCatalogList(String logicKey, VZyCatalogList vzyCatalogList, IVReqTaskListener listener){		
		request(logicKey, 101522, new VArgsBuilder().add(vzyCatalogList),
				null, listener);		
	}
	
	public void submitErrorCorrection(String logicKey, VZyErrorCorrection vzyErrorCorrection, IVReqTaskListener listener){		
		request(logicKey, 101493, new VArgsBuilder().add(vzyErrorCorrection),
				null, listener);		
	}
	
	public void updateErrorCorrection(String logicKey, VZyErrorCorrection vzyErrorCorrection, IVReqTaskListener listener){		
		request(logicKey, 101556, new VArgsBuilder().add(vzyErrorCorrection),
				null, listener);		
	}
	
	public void requestLevelInfo(String logicKey, long userId, IVReqTaskListener listener){
		request(logicKey, 2194, new VArgsBuilder().add(userId), null, listener);		
	}
	
	public void submitChapter(String logicKey, VZyChapter vzyChapter, IVReqTaskListener listener){		
		request(logicKey, 101323, new VArgsBuilder().add(vzyChapter),
				null, listener);		
	}
	
	/**
	 * Worked cases: (a, b) gives qf1=a and qf2=b; (a, null) gives qf1=a; (null, b) gives qf1=b;
	 * (null, null) sends no files. Only null is checked, so an empty string counts as a file.
	 */
	public void submitPendingQuestion(String logicKey, VZyPendingQuestion question, String qFile1, String qFile2, IVReqTaskListener listener){
		VFilesData files = new VFilesData();
		if (qFile1 != null) {
			files.add("qf1", qFile1);
		}
		// a second file without a first one takes the first slot
		if (qFile2 != null) {
			if (qFile1 == null) {
				files.add("qf1", qFile2);
			} else {
				files.add("qf2", qFile2);
			}
		}
		request(logicKey, 101324, new VArgsBuilder().add( question ), files, listener);
	}
	
	/**
	 * Same slot rules as submitPendingQuestion; only the request code differs.
	 */
	public void resubmitPendingQuestion(String logicKey, VZyPendingQuestion question, String qFile1, String qFile2, IVReqTaskListener listener){
		VFilesData files = new VFilesData();
		if (qFile1 != null) {
			files.add("qf1", qFile1);
		}
		// a second file without a first one takes the first slot
		if (qFile2 != null) {
			if (qFile1 == null) {
				files.add("qf1", qFile2);
			} else {
				files.add("qf2", qFile2);
			}
		}
		request(logicKey, 101344, new VArgsBuilder().add( question ), files, listener);
	}
	
	public void requestUserRecords(String logicKey, VZyUser user,
			IVReqTaskListener listener) {
		request(logicKey, 101325, new VArgsBuilder().add(user),
				null, listener);
	}	
	
	public void submitQuestion(String logicKey, VZyQuestion question, IVReqTaskListener listener) {
		request(logicKey, 101352, new VArgsBuilder().add(question),
				null, listener);
	}
	
	public void updateQuestion(String logicKey, VZyQuestion question, IVReqTaskListener listener){
		request(logicKey,101379, new VArgsBuilder().add(question),
				null, listener);
	}
	
	public void requestUserProfile(String logicKey, VZyUser vzyUser, IVReqTaskListener listener){
		request(logicKey, 101382, new VArgsBuilder().add(vzyUser),
				null, listener);
	}
	
	/**
	 * Files are named catalog_file0, catalog_file1 and so on by array position, with i supplying
	 * the position the for-each loop lacks. A null array throws NullPointerException in the loop,
	 * while an empty array sends the request with no files.
	 */
	public void uploadCatalogFiles(String logicKey, VZyCatalog vzyCatalog, String[] filePaths, IVReqTaskListener listener){
		VFilesData fileList = new VFilesData();
		int i = 0;
		for(String s : filePaths){
			fileList.add("catalog_file"+i, s);				
			i++;
		}
		request(logicKey, 101376, new VArgsBuilder().add(vzyCatalog),
				fileList, listener);		
	}
	
	/**
	 * Args are submitCode, paper and the optional simpleSubmit, where -1 leaves it out. Files use
	 * the same answer_fileN naming as submitCatalogAnswers. Example: simpleSubmit 1 with paths [x]
	 * sends [code, paper, 1] and answer_file0=x.
	 */
	public void submitTestPaperAnswers(String logicKey, int submitCode, VZyPendingTestPaper paper, ArrayList<String> filePaths, int simpleSubmit, IVReqTaskListener listener) {
		VArgsBuilder args = new VArgsBuilder();
		args.add(submitCode);
		args.add(paper);
		if (simpleSubmit != -1) {
			args.add(simpleSubmit);
		}
		VFilesData files = new VFilesData();
		if (filePaths != null) {
			for (int i = 0; i < filePaths.size(); i++) {
				files.add("answer_file" + i, filePaths.get(i));
			}
		}
		request(logicKey, 101475, args, files, listener);
	}
	
	public void requestTestPaperInfo(String logicKey, long tpid, IVReqTaskListener listener) {
		request(logicKey, 101481, new VArgsBuilder().add(tpid), 
				null, listener);
	}
	
	public void requestTestPaperStats(String logicKey, long tpid, IVReqTaskListener listener) {
		request(logicKey, 101482, new VArgsBuilder().add(tpid), 
				null, listener);
	}
	
	public void submitTestPaperList(String logicKey, VZyPendingTestPaperList paperList, IVReqTaskListener listener){
		request(logicKey, 101492, new VArgsBuilder().add(paperList),
				null, listener);
	}
	
	public void requestExamSummary(String logicKey, long userId, IVReqTaskListener listener) {
		request(logicKey, 101516, new VArgsBuilder().add(userId),
				null, listener);
	}
	
	public void requestExamDetail(String logicKey, long testPaperId, IVReqTaskListener listener) {
		request(logicKey, 101520, new VArgsBuilder().add(testPaperId),
				null, listener);
	}
	
	/**
	 * testPaperId is the last parameter but the first argument: args are testPaperId, pageIndex,
	 * pageSize.
	 */
	public void requestExamRanking(String logicKey, int pageIndex, int pageSize, long testPaperId, IVReqTaskListener listener) {
		request(logicKey, 101528, new VArgsBuilder().add(testPaperId).add(pageIndex).add(pageSize),
				null, listener);		
	}
	
	public void requestExamAnalysis(String logicKey, long testPaperId, IVReqTaskListener listener) {
		request(logicKey, 101533, new VArgsBuilder().add(testPaperId),
				null, listener);
	}
	
	public void requestExamPage(String logicKey, long userId, int pageIndex, int pageSize, IVReqTaskListener listener) {
		request(logicKey, 101535, new VArgsBuilder().add(userId).add(pageIndex).add(pageSize),
				null, listener);	
	}
	
	/**
	 * Sends an empty VArgsBuilder rather than null, as requestArticleList and requestAllOverview
	 * also do.
	 */
	public void requestExamList(String logicKey, IVReqTaskListener listener) {
		request(logicKey, 101534, new VArgsBuilder(),
				null, listener);	
	}
	
	public void submitShareWork(String logicKey, VZyShareWork work, int workType, IVReqTaskListener listener) {
		request(logicKey, 101536, new VArgsBuilder().add(work).add(workType),
				null, listener);	
	}
	
	public void submitBookComplaint(String logicKey, VZyBookComplaints complaints, IVReqTaskListener listener) {
		request(logicKey, 101538, new VArgsBuilder().add(complaints),
				null, listener);	
	}
	
	/**
	 * Args are bookId, pageIndex, pageSize, timeMillis. Unlike requestBookHistory, no -1 check is
	 * made on timeMillis, so it is always sent.
	 */
	public void requestComplaintPage(String logicKey, long bookId, int pageIndex, int pageSize, long timeMillis, IVReqTaskListener listener) {
		request(logicKey, 101537, 
				new VArgsBuilder().add(bookId).add(pageIndex).add(pageSize).add(timeMillis), 
				null, listener);	
	}
	
	public void praiseBookComplaint(String logicKey, VZyBookComplaintsPraise praise, IVReqTaskListener listener) {
		request(logicKey, 101539, 
				new VArgsBuilder().add(praise), 
				null, listener);	
	}
	
	public void replyBookComplaint(String logicKey, VZyBookComplaintsReply reply, IVReqTaskListener listener) {
		request(logicKey, 101540, 
				new VArgsBuilder().add(reply), 
				null, listener);	
	}
	
	/**
	 * The complaint id leads, followed by pageIndex and pageSize.
	 */
	public void requestComplaintReplies(String logicKey, long complaintId, int pageIndex, int pageSize, IVReqTaskListener listener) {
		request(logicKey, 101541, 
				new VArgsBuilder().add(complaintId).add(pageIndex).add(pageSize), 
				null, listener);	
	}
	
	public void reportBookComplaint(String logicKey, VZyBookComplaintsReport articleReport, IVReqTaskListener listener) {
		request(logicKey, 101542, 
				new VArgsBuilder().add(articleReport), 
				null, listener);	
	}
	
	public void submitConcernList(String logicKey, VZyConcernList concernList, IVReqTaskListener listener) {
		request(logicKey, 101544, 
				new VArgsBuilder().add(concernList), 
				null, listener);	
	}
	
	public void submitStatisticsUV(String logicKey, VZyStatisticsUV uv, IVReqTaskListener listener) {
		request(logicKey, 101545, 
				new VArgsBuilder().add(uv), 
				null, listener);	
	}
	
	public void submitStatisticsDayList(String logicKey, VZyStatisticsDayList days, IVReqTaskListener listener) {
		request(logicKey, 101546, 
				new VArgsBuilder().add(days), 
				null, listener);	
	}
		
	/**
	 * The sort object comes first, then pageIndex and pageSize, with categoryId last.
	 */
	public void requestSortedList(String logicKey, VZySort vzySort, int pageIndex, int pageSize, long categoryId, IVReqTaskListener listener) {
		request(logicKey, 101549, 
				new VArgsBuilder().add(vzySort).add(pageIndex).add(pageSize).add(categoryId), 
				null, listener);	
	}
	
	public void requestPageOfIds(String logicKey, int pageIndex, int pageSize, IVReqTaskListener listener) {
		request(logicKey, 101571, 
				new VArgsBuilder().add(pageIndex).add(pageSize), null, listener);	
	}
	
	/**
	 * Sends a page size but no page index: args are keyword, type, pageSize.
	 */
	public void requestSearchPage(String logicKey, String keyword, int type, int pageSize, IVReqTaskListener listener) {
		request(logicKey, 101553, 
				new VArgsBuilder().add(keyword).add(type).add(pageSize), null, listener);
	}

	
	public void requestBookStatus(String logicKey, VZyBook book, IVReqTaskListener listener){
		request(logicKey, 101548, 
				new VArgsBuilder().add(book), null, listener);
	}
	
	public void requestItemsByIdAndCount(String logicKey, long studentId, int count, IVReqTaskListener listener) {
		request(logicKey, 101554, 
				new VArgsBuilder().add(studentId).add(count), null, listener);
	}
	
	/**
	 * Args follow parameter order: pcId, time, filter, count. The filter string is added as given,
	 * without a null or empty check.
	 */
	public void requestFilteredItems(String logicKey, long pcId, long time, String filter, int count, IVReqTaskListener listener) {
		request(logicKey, 101555, 
				new VArgsBuilder().add(pcId).add(time).add(filter).add(count), null, listener);
	}
	
	/**
	 * The parameters list pageSize before pageIndex, but the args go pageIndex then pageSize.
	 * Example: submitArticle(k, a, 20, 1, l) sends [a, 1, 20].
	 */
	public void submitArticle(String logicKey, VZyArticle article, int pageSize, int pageIndex, IVReqTaskListener listener) {
		request(logicKey, 101558, 
				new VArgsBuilder().add(article).add(pageIndex).add(pageSize), null, listener);
	}
	
	public void requestArticleList(String logicKey, IVReqTaskListener listener) {
		request(logicKey, 101561, 
				new VArgsBuilder(), null, listener);
	}
	
	public void submitArticleAction(String logicKey, VZyArticleAction vzyArticleAction, IVReqTaskListener listener) {
		request(logicKey, 101559, 
				new VArgsBuilder().add(vzyArticleAction), null, listener);
	}
	
	/**
	 * Unlike submitArticle and updateArticleAction, this adds pageSize before pageIndex, matching
	 * its own parameter order. Example: pageSize 20, pageIndex 1 sends [action, 20, 1].
	 */
	public void submitArticleActionPage(String logicKey,VZyArticleAction vzyArticleAction,int pageSize,int pageIndex,IVReqTaskListener listener){
		request(logicKey,101560,new VArgsBuilder().add(vzyArticleAction).add(pageSize).add(pageIndex),null,listener);
	}
	
	public void submitSkillComment(String logicKey, VZyArticleSkillComment vzyComment, IVReqTaskListener listener) {
		request(logicKey, 101585, 
				new VArgsBuilder().add(vzyComment), null, listener);
	}
	
	public void requestSkillComments(String logicKey, long cid, long sid, int pageIndex, int pageSize, IVReqTaskListener listener) {
		request(logicKey, 101582, 
				new VArgsBuilder().add(cid).add(sid).add(pageIndex).add(pageSize), null, listener);
	}
	
	/**
	 * Takes the same four values in the same order as requestSkillComments (cid, sid, pageIndex,
	 * pageSize) and differs only in code.
	 */
	public void requestSkillReplies(String logicKey, long cid, long sid, int pageIndex, int pageSize, IVReqTaskListener listener) {
		request(logicKey, 101588, 
				new VArgsBuilder().add(cid).add(sid).add(pageIndex).add(pageSize), null, listener);
	}
	
	/**
	 * Same argument shape as submitArticle: the action, then pageIndex, then pageSize.
	 */
	public void updateArticleAction(String logicKey, VZyArticleAction vzyArticleAction, int pageIndex, int pageSize, IVReqTaskListener listener) {
		request(logicKey, 101589, 
				new VArgsBuilder().add(vzyArticleAction).add(pageIndex).add(pageSize), null, listener);
	}
	
	public void submitSkillCommentReply(String logicKey, VZyArticleSkillCommentReply vzyCommentReply, IVReqTaskListener listener) {
		request(logicKey, 101583, 
				new VArgsBuilder().add(vzyCommentReply), null, listener);
	}
	
	public void submitSkillAction(String logicKey, VZyArticleSkillAction vzySkillAction, IVReqTaskListener listener) {
		request(logicKey, 101584, 
				new VArgsBuilder().add(vzySkillAction), null, listener);
	}
	
	/**
	 * Args are userId, name, pageSize; no page index is sent.
	 */
	public void requestPagedByName(String logicKey, long userId, String name, int pageSize, IVReqTaskListener listener) {
		request(logicKey, 101586, 
				new VArgsBuilder().add(userId).add(name).add(pageSize), null, listener);
	}
	
	public void requestUserSubscriptions(String logicKey, VZyUser vUser,  IVReqTaskListener listener){
		request(logicKey, 101570, 
				new VArgsBuilder().add(vUser), null, listener);
	}
	
	/**
	 * The subscription object is sent with a page size alone.
	 */
	public void submitSubscribe(String logicKey, VZySubscribe subscribe, int pageSize, IVReqTaskListener listener){
		request(logicKey, 101572, 
				new VArgsBuilder().add(subscribe).add(pageSize), null, listener);
	}
	
	public void submitQuestionnaire(String logicKey, VZyQuestionNaireUser questionNaire, IVReqTaskListener listener){
		request(logicKey, 101574, 
				new VArgsBuilder().add(questionNaire), null, listener);
	}
	
	public void requestPairItems(String logicKey, long pid, long sid, IVReqTaskListener listener){
		request(logicKey, 101573, 
				new VArgsBuilder().add(pid).add(sid), null, listener);
	}
	
	public void submitSubscribeList(String logicKey, VZySubscribeList subList, IVReqTaskListener listener){
		request(logicKey, 101576, 
				new VArgsBuilder().add(subList), null, listener);
	}
	
	/**
	 * Same two ids in the same order as requestPairItems; only the code differs.
	 */
	public void requestPairDetails(String logicKey, long pid, long sid, IVReqTaskListener listener){
		request(logicKey, 101575, 
				new VArgsBuilder().add(pid).add(sid), null, listener);
	}
	
	public void submitAnswerAction(String logicKey, VZyAnswerAction action, IVReqTaskListener listener){
		request(logicKey, 101577, 
				new VArgsBuilder().add(action), null, listener);
	}
	/**
	 * Same single argument as submitAnswerAction; only the code differs.
	 */
	public void updateAnswerAction(String logicKey,VZyAnswerAction action, IVReqTaskListener listener){
		request(logicKey, 101578, 
				new VArgsBuilder().add(action), null, listener);
	}
	
	/**
	 * All four numeric values are ints here, while requestItemsByIdAndCount takes its studentId as
	 * a long. Args follow parameter order with the filter last.
	 */
	public void requestFilteredByCodes(String logicKey, int studentId, int count, int article, int code, String filter, IVReqTaskListener listener) {
		request(logicKey, 101587, 
				new VArgsBuilder().add(studentId).add(count).add(article).add(code).add(filter), null, listener);
	}
	
	/**
	 * Args follow parameter order: pageIndex, pageSize, userCode.
	 */
	public void requestByThreeCodes(String logicKey, int pageIndex, int pageSize, int userCode, IVReqTaskListener listener) {
		request(logicKey, 101581, 
				new VArgsBuilder().add(pageIndex).add(pageSize).add(userCode), null, listener);
	}
	
	public void requestReportSummary(String logicKey, long tbid, IVReqTaskListener listener) {
		request(logicKey, 101590,
				new VArgsBuilder().add(tbid), null, listener);		
	}
	
	public void requestAllOverview(String logicKey, IVReqTaskListener listener) {
		request(logicKey, 101591,
				new VArgsBuilder(), null, listener);		
	}
	
	public void requestAchievement(String logicKey, long userCode, IVReqTaskListener listener) {
		request(logicKey, 101593,
				new VArgsBuilder().add(userCode), null, listener);		
	}
	
	/**
	 * Sends the same single long as requestAchievement and differs only in code.
	 */
	public void requestRank(String logicKey, long userCode, IVReqTaskListener listener) {
		request(logicKey, 101596,
				new VArgsBuilder().add(userCode), null, listener);		
	}
	
	/**
	 * Page values go before the counts object, the reverse of model-first calls such as
	 * requestSortedList.
	 */
	public void requestRecommendCounts(String logicKey, int pageIndex, int pageSize, BCItemRecommendCounts items, IVReqTaskListener listener){
		request(logicKey, 101592,
				new VArgsBuilder().add(pageIndex).add(pageSize).add(items), null, listener);
	}
	
	public void submitAuthorityCounts(String logicKey, BCItemAuthorityCounts items, IVReqTaskListener listener){
		request(logicKey, 101595, new VArgsBuilder().add(items), null, listener);
	}
	
	/**
	 * Like submitAuthorityCounts, sends one counts object alone; the two differ only in type and
	 * code.
	 */
	public void submitAtbCounts(String logicKey, BCItemAtbCounts items, IVReqTaskListener listener){
		request(logicKey, 101594, new VArgsBuilder().add(items), null, listener);
	}
}
