// Replacement for the app's backend server (not part of this project): handlers of the essays screens and of feedback
// and surveys (data in seed-essays.json): tables essay_hot_words {word}, articles {id,title,info,content,grade 1-9,
// type 1-4 genre,word_num}, article_skills {id,title,info,content,matter 0 = writing tip / matter grade of
// VZyWrittingMatterActivity,stage}, essay_votes {kind article/skill/comment,target_id,user_id,type 1 up / 2 down},
// essay_comments {id,user_id,art_id,flag 1 essay / 0 skill,content,time,report_num}, essay_replies {id,user_id,content,
// time,comment_id,reply_parent_id,reply_user_id,report_num}, essay_reports {target_id,reason,type 0 comment / 1 reply};
// advices {id,advice,uid,time,parent_id 0 = post,version_code,version_type}, advice_votes {advice_id,user_id,type},
// advice_collections {advice_id,user_id}, questionnaires {id,question_name,question_flag}, questionnaire_answers {id,
// question_answer,question_naire_id,question_num}, questionnaire_users {user_id,answer_id,question_id}, tip_choices.
package com.v.zy.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.prilarex.comm.response.VProtocolTag;
import org.prilarex.model.VArgsBuilder;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;

import com.v.zy.model.VZyArticle;
import com.v.zy.model.VZyArticleAction;
import com.v.zy.model.VZyArticleSkillAction;

public final class VZyEssayHandlers {

	static final String[] ARTICLE_KEYS = { "id", "title", "info", "content", "grade", "type", "word_num" };
	static final String[] SKILL_KEYS = { "id", "title", "info", "content", "tags", "type", "p_type" };
	/** Upper word counts of the search's word-count choices 1-4 (R.array.number_of_words). */
	static final int[] WORDS = { 0, 300, 500, 800, Integer.MAX_VALUE };

	private VZyEssayHandlers() {
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** The rows of that page (pages start at 0). */
	static List<VObjectModel> page(List<VObjectModel> rows, int index, int size) {
		int from = Math.max(index, 0) * size;
		return from >= rows.size() ? new ArrayList<VObjectModel>() : rows.subList(from, Math.min(rows.size(), from + size));
	}

	/** Adds the author's nickname and avatar of the row's user_id (or uid) under the given key names. */
	static VObjectModel author(VZyData data, VObjectModel result, long uid, String name) {
		VObjectModel user = data.find("users", uid);
		result.put(name, user != null ? VZyData.getString(user, "nickname", "") : "");
		result.put("head_portrait", user != null ? VZyData.getString(user, "head_portrait", "") : "");
		return result;
	}

	static List<VObjectModel> votes(VZyData data, String kind, long target) {
		List<VObjectModel> result = new ArrayList<VObjectModel>();
		for (VObjectModel row : data.where("essay_votes", "target_id", target)) {
			if (row.getString("kind").equals(kind)) {
				result.add(row);
			}
		}
		return result;
	}

	static int count(List<VObjectModel> votes, int type) {
		int count = 0;
		for (VObjectModel vote : votes) {
			count += vote.getInt("type") == type ? 1 : 0;
		}
		return count;
	}

	/** The viewer's vote (0 none). */
	static int vote(List<VObjectModel> votes, long uid) {
		for (VObjectModel vote : votes) {
			if (vote.getLong("user_id") == uid) {
				return vote.getInt("type");
			}
		}
		return 0;
	}

	/** Records or switches the user's vote; type 0 takes it back. */
	static void setVote(VZyData data, String kind, long target, long uid, int type) {
		for (VObjectModel vote : votes(data, kind, target)) {
			if (vote.getLong("user_id") == uid) {
				data.table("essay_votes").remove(vote);
			}
		}
		if (type != 0) {
			VObjectModel vote = new VObjectModel();
			vote.put("kind", kind);
			vote.put("target_id", target);
			vote.put("user_id", uid);
			vote.put("type", type);
			data.insert("essay_votes", vote);
		}
	}

	static VObjectModel reply(VZyData data, VObjectModel row) {
		VObjectModel result = author(data, VZyData.pick(row, "id", "user_id", "content", "time", "comment_id",
				"reply_parent_id", "reply_user_id", "report_num"), row.getLong("user_id"), "nickname");
		VObjectModel to = data.find("users", VZyData.getLong(row, "reply_user_id", 0));
		result.put("reply_user_name", to != null ? VZyData.getString(to, "nickname", "") : "");
		return result;
	}

	/** Replies of a comment, newest first. */
	static VArrayModel replies(VZyData data, long comment, int max) {
		List<VObjectModel> rows = new ArrayList<VObjectModel>(data.where("essay_replies", "comment_id", comment));
		Collections.reverse(rows);
		VArrayModel result = new VArrayModel();
		for (VObjectModel row : rows.subList(0, Math.min(max, rows.size()))) {
			result.add(reply(data, row));
		}
		return result;
	}

	/** A comment with its author, praise count and the viewer's praise, reply count and first two replies. */
	static VObjectModel comment(VZyData data, VObjectModel row, long viewer) {
		long id = row.getLong("id");
		VObjectModel result = author(data, VZyData.pick(row, "id", "user_id", "art_id", "content", "time", "flag",
				"report_num"), row.getLong("user_id"), "nickname");
		List<VObjectModel> votes = votes(data, "comment", id);
		result.put("praise_num", votes.size());
		result.put("praise_flag", vote(votes, viewer));
		result.put("reply_total", (long) data.where("essay_replies", "comment_id", id).size());
		result.put("subCommentReplyList", replies(data, id, 2));
		return result;
	}

	/** Comments on an essay (flag 1) or writing tip (flag 0), oldest first. */
	static List<VObjectModel> comments(VZyData data, int flag, long art) {
		List<VObjectModel> result = new ArrayList<VObjectModel>();
		for (VObjectModel row : data.where("essay_comments", "art_id", art)) {
			if (row.getInt("flag") == flag) {
				result.add(row);
			}
		}
		return result;
	}

	static VArrayModel comments(VZyData data, List<VObjectModel> rows, long viewer) {
		VArrayModel result = new VArrayModel();
		for (VObjectModel row : rows) {
			result.add(comment(data, row, viewer));
		}
		return result;
	}

	/** Hot words of the essay search. */
	@VProtocolTag(101561)
	public static class HotWords extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			context.succeed(VZyData.array(context.getData().table("essay_hot_words"), "id", "word"));
		}
	}

	/** Essays whose title, info or tags hold the keyword, of that grade, genre and word-count choice (-1 = any). */
	@VProtocolTag(101558)
	public static class SearchArticles extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyArticle filter = context.getModelArg(0, new VZyArticle());
			String keyword = filter.hasTitle() ? filter.getTitle() : "";
			int words = filter.hasWordNum() ? filter.getWordNum() : -1;
			List<VObjectModel> found = new ArrayList<VObjectModel>();
			for (VObjectModel row : context.getData().table("articles")) {
				String text = row.getString("title") + VZyData.getString(row, "info", "") + VZyData.getString(row, "tags", "");
				int count = row.getInt("word_num");
				if (text.contains(keyword) && (!filter.hasGrade() || filter.getGrade() < 1 || filter.getGrade() == row.getInt("grade"))
						&& (!filter.hasType() || filter.getType() < 1 || filter.getType() == row.getInt("type"))
						&& (words < 1 || words >= WORDS.length || (count >= WORDS[words - 1] && count < WORDS[words]))) {
					found.add(row);
				}
			}
			context.succeed(VZyData.array(page(found, context.getIntArg(1), context.getIntArg(2)), ARTICLE_KEYS));
		}
	}

	/** Writing tips (matter 0) or the materials of a matter grade and stage; mode 1 = another batch (shuffled). */
	static void skills(VZyRespContext context, int matter, String stage, int index, int size, int mode) {
		List<VObjectModel> found = new ArrayList<VObjectModel>();
		for (VObjectModel row : context.getData().where("article_skills", "matter", matter)) {
			if (stage.isEmpty() || stage.equals(VZyData.getString(row, "stage", ""))) {
				found.add(row);
			}
		}
		if (mode == 1) {
			Collections.shuffle(found);
			index = 0;
		}
		VArrayModel result = new VArrayModel();
		for (VObjectModel row : page(found, index, size)) {
			VObjectModel skill = VZyData.pick(row, SKILL_KEYS);
			List<VObjectModel> votes = votes(context.getData(), "skill", row.getLong("id"));
			skill.put("praise_num", count(votes, 1));
			skill.put("trample_num", count(votes, 2));
			result.add(skill);
		}
		context.succeed(result);
	}

	@VProtocolTag(101581)
	public static class WritingTips extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			skills(context, 0, "", context.getIntArg(0), context.getIntArg(1), context.getIntArg(2));
		}
	}

	@VProtocolTag(101587)
	public static class WritingMaterials extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			skills(context, context.getIntArg(0), context.getStringArg(4), context.getIntArg(1), context.getIntArg(2),
					context.getIntArg(3));
		}
	}

	@VProtocolTag(101559)
	public static class ArticleVote extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyArticleAction action = context.getModelArg(0, new VZyArticleAction());
			context.require(context.getData().find("articles", action.getArticleId()), "文章不存在");
			setVote(context.getData(), "article", action.getArticleId(), action.getUserId(), action.getType());
			context.succeed();
		}
	}

	/** First page of an essay: votes, the viewer's vote, comments, comment count. */
	@VProtocolTag(101560)
	public static class ArticleComments extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VZyArticleAction action = context.getModelArg(0, new VZyArticleAction());
			List<VObjectModel> votes = votes(data, "article", action.getArticleId());
			VObjectModel counts = new VObjectModel();
			counts.put("praise_count", (long) count(votes, 1));
			counts.put("trample_count", (long) count(votes, 2));
			List<VObjectModel> all = comments(data, 1, action.getArticleId());
			context.succeed(new VArgsBuilder().add(counts).add(vote(votes, action.getUserId()))
					.add(comments(data, page(all, context.getIntArg(2), context.getIntArg(1)), action.getUserId())).add(all.size()));
		}
	}

	@VProtocolTag(101589)
	public static class MoreArticleComments extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyArticleAction action = context.getModelArg(0, new VZyArticleAction());
			context.succeed(comments(context.getData(), page(comments(context.getData(), 1, action.getArticleId()),
					context.getIntArg(1), context.getIntArg(2)), action.getUserId()));
		}
	}

	/** First page of a writing tip: votes with the viewer's as type, comments, comment count. */
	@VProtocolTag(101582)
	public static class SkillComments extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			long skill = context.getLongArg(0);
			long viewer = context.getLongArg(1);
			List<VObjectModel> votes = votes(data, "skill", skill);
			VObjectModel counts = new VObjectModel();
			counts.put("praise_count", (long) count(votes, 1));
			counts.put("trample_count", (long) count(votes, 2));
			counts.put("type", vote(votes, viewer));
			List<VObjectModel> all = comments(data, 0, skill);
			context.succeed(new VArgsBuilder().add(counts)
					.add(comments(data, page(all, context.getIntArg(2), context.getIntArg(3)), viewer)).add(all.size()));
		}
	}

	@VProtocolTag(101588)
	public static class MoreSkillComments extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			context.succeed(comments(context.getData(), page(comments(context.getData(), 0, context.getLongArg(0)),
					context.getIntArg(2), context.getIntArg(3)), context.getLongArg(1)));
		}
	}

	@VProtocolTag(101585)
	public static class AddComment extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel row = VZyData.pick(context.getModelArg(0, new VObjectModel()), "user_id", "art_id", "flag", "content");
			if (VZyData.getString(row, "content", "").trim().isEmpty()) {
				context.failed("评论内容不能为空");
			}
			context.require(data.find(row.getInt("flag") == 1 ? "articles" : "article_skills", row.getLong("art_id")), "文章不存在");
			row.put("time", now());
			row.put("report_num", 0);
			context.succeed(comment(data, data.insert("essay_comments", row), row.getLong("user_id")));
		}
	}

	@VProtocolTag(101583)
	public static class AddReply extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel row = VZyData.pick(context.getModelArg(0, new VObjectModel()), "user_id", "content", "comment_id",
					"reply_parent_id", "reply_user_id");
			context.require(data.find("essay_comments", row.getLong("comment_id")), "评论不存在");
			row.put("time", now());
			row.put("report_num", 0);
			context.succeed(reply(data, data.insert("essay_replies", row)));
		}
	}

	/** Vote on a writing tip (flag 0) or praise a comment (flag 1, type 0 takes it back). */
	@VProtocolTag(101584)
	public static class SkillVote extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyArticleSkillAction action = context.getModelArg(0, new VZyArticleSkillAction());
			String kind = action.getFlag() == 1 ? "comment" : "skill";
			context.require(context.getData().find(action.getFlag() == 1 ? "essay_comments" : "article_skills",
					action.getArticleSkillId()), "内容不存在");
			setVote(context.getData(), kind, action.getArticleSkillId(), action.getUserId(), action.getType());
			context.succeed();
		}
	}

	@VProtocolTag(101590)
	public static class CommentReplies extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			context.succeed(replies(context.getData(), context.getLongArg(0), Integer.MAX_VALUE));
		}
	}

	/** Report of a comment (type 0) or a reply (type 1): logged and counted on it. */
	@VProtocolTag(101586)
	public static class Report extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel target = context.require(data.find(context.getIntArg(2) == 1 ? "essay_replies" : "essay_comments",
					context.getLongArg(0)), "内容不存在");
			target.put("report_num", VZyData.getLong(target, "report_num", 0) + 1);
			VObjectModel report = new VObjectModel();
			report.put("target_id", context.getLongArg(0));
			report.put("reason", context.getStringArg(1));
			report.put("type", context.getIntArg(2));
			report.put("time", now());
			data.insert("essay_reports", report);
			context.succeed();
		}
	}

	// ---- feedback and surveys ----

	static final String[] ADVICE_KEYS = { "id", "advice", "uid", "time", "status", "version_type", "version_code",
			"advice_type" };

	/** A feedback post or reply with its official reply (empty when none), its author's name and avatar and (posts) its reply count. */
	static VObjectModel advice(VZyData data, VObjectModel row) {
		VObjectModel result = VZyData.pick(row, ADVICE_KEYS);
		result.put("reply", VZyData.getString(row, "reply", ""));
		result.put("reply_time", VZyData.getString(row, "reply_time", ""));
		VObjectModel user = data.find("users", VZyData.getLong(row, "uid", 0));
		if (user != null) {
			result.put("user_name", VZyData.getString(user, "nickname", ""));
			result.put("head_portrait", VZyData.getString(user, "head_portrait", ""));
		}
		if (VZyData.getLong(row, "parent_id", 0) == 0) {
			result.put("count_number", data.where("advices", "parent_id", row.getLong("id")).size());
		}
		return result;
	}

	static VArrayModel advices(VZyData data, List<VObjectModel> rows) {
		VArrayModel result = new VArrayModel();
		for (VObjectModel row : rows) {
			result.add(advice(data, row));
		}
		return result;
	}

	/** Feedback posts, newest first. */
	static List<VObjectModel> posts(VZyData data) {
		List<VObjectModel> posts = new ArrayList<VObjectModel>(data.where("advices", "parent_id", 0));
		Collections.reverse(posts);
		return posts;
	}

	/** Everybody's posts; the first page also carries the notice ('|' = line break) and the survey invitation. */
	@VProtocolTag(101414)
	public static class Advices extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VArgsBuilder result = new VArgsBuilder().add(advices(data, page(posts(data), context.getIntArg(0), context.getIntArg(1))));
			for (VObjectModel notice : data.table("advice_notices")) {
				if (context.getIntArg(0) == 0) {
					result.add(notice.getString("notice")).add(notice.getString("questionnaire"));
				}
			}
			context.succeed(result);
		}
	}

	/** A new post, or (101526) a reply to the post of that id, which returns the reply. */
	static VObjectModel addAdvice(VZyRespContext context, long parent) {
		VObjectModel row = VZyData.pick(context.getModelArg(0, new VObjectModel()), "advice", "uid", "version_code",
				"version_type");
		if (VZyData.getString(row, "advice", "").trim().isEmpty()) {
			context.failed("意见内容不能为空");
		}
		row.put("time", now());
		row.put("parent_id", parent);
		return advice(context.getData(), context.getData().insert("advices", row));
	}

	@VProtocolTag(101365)
	public static class AddAdvice extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			addAdvice(context, 0);
			context.succeed();
		}
	}

	@VProtocolTag(101526)
	public static class ReplyAdvice extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			long parent = context.getModelArg(0, new VObjectModel()).getLong("id");
			context.require(context.getData().find("advices", parent), "意见不存在");
			context.succeed(addAdvice(context, parent));
		}
	}

	static List<VObjectModel> adviceVotes(VZyData data, long advice) {
		return data.where("advice_votes", "advice_id", advice);
	}

	static VObjectModel collection(VZyData data, long advice, long uid) {
		for (VObjectModel row : data.where("advice_collections", "advice_id", advice)) {
			if (row.getLong("user_id") == uid) {
				return row;
			}
		}
		return null;
	}

	/** Replies of a post (oldest first) with its votes, the viewer's vote and whether the viewer collected it. */
	@VProtocolTag(101532)
	public static class AdviceDetail extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			long advice = context.getLongArg(0);
			long viewer = context.getLongArg(3);
			List<VObjectModel> votes = adviceVotes(data, advice);
			context.succeed(new VArgsBuilder().add(advices(data, page(data.where("advices", "parent_id", advice),
					context.getIntArg(1), context.getIntArg(2)))).add((long) count(votes, 1)).add((long) count(votes, 2))
					.add(vote(votes, viewer)).add(collection(data, advice, viewer) != null));
		}
	}

	@VProtocolTag(101530)
	public static class AdviceReplies extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			context.succeed(advices(data, page(data.where("advices", "parent_id", context.getLongArg(0)),
					context.getIntArg(1), context.getIntArg(2))));
		}
	}

	/** Records or switches the user's vote on a post. */
	@VProtocolTag(101531)
	public static class AdviceVote extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel vote = VZyData.pick(context.getModelArg(0, new VObjectModel()), "advice_id", "user_id", "type");
			context.require(data.find("advices", vote.getLong("advice_id")), "意见不存在");
			for (VObjectModel old : adviceVotes(data, vote.getLong("advice_id"))) {
				if (old.getLong("user_id") == vote.getLong("user_id")) {
					data.table("advice_votes").remove(old);
				}
			}
			vote.put("time", now());
			data.insert("advice_votes", vote);
			context.succeed();
		}
	}

	/** Collects a post; collecting it again is refused. */
	@VProtocolTag(101527)
	public static class Collect extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel row = VZyData.pick(context.getModelArg(0, new VObjectModel()), "advice_id", "user_id");
			context.require(data.find("advices", row.getLong("advice_id")), "意见不存在");
			if (collection(data, row.getLong("advice_id"), row.getLong("user_id")) != null) {
				context.failed("已经收藏过了");
			}
			row.put("time", now());
			data.insert("advice_collections", row);
			context.succeed();
		}
	}

	@VProtocolTag(101529)
	public static class Uncollect extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel row = context.getModelArg(0, new VObjectModel());
			context.getData().table("advice_collections").remove(context.require(collection(context.getData(),
					row.getLong("advice_id"), row.getLong("user_id")), "没有收藏"));
			context.succeed();
		}
	}

	/** The user's collected posts, latest collected first. */
	@VProtocolTag(101528)
	public static class Collected extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			List<VObjectModel> posts = new ArrayList<VObjectModel>();
			for (VObjectModel row : data.where("advice_collections", "user_id", context.getLongArg(0))) {
				posts.add(0, data.find("advices", row.getLong("advice_id")));
			}
			context.succeed(advices(data, page(posts, context.getIntArg(1), context.getIntArg(2))));
		}
	}

	/** Posts the user voted up. */
	@VProtocolTag(101533)
	public static class VotedUp extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			List<VObjectModel> posts = new ArrayList<VObjectModel>();
			for (VObjectModel row : data.where("advice_votes", "user_id", context.getLongArg(0))) {
				if (row.getInt("type") == 1) {
					posts.add(data.find("advices", row.getLong("advice_id")));
				}
			}
			context.succeed(advices(data, posts));
		}
	}

	/** The user's posts (source_type 0, with their reply count) and the replies others gave them (1), newest first. */
	@VProtocolTag(101535)
	public static class MyAdvices extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			long uid = context.getLongArg(0);
			List<VObjectModel> mine = new ArrayList<VObjectModel>();
			for (VObjectModel row : data.table("advices")) {
				VObjectModel parent = data.find("advices", VZyData.getLong(row, "parent_id", 0));
				boolean own = parent == null && VZyData.getLong(row, "uid", 0) == uid;
				if (own || (parent != null && VZyData.getLong(parent, "uid", 0) == uid && VZyData.getLong(row, "uid", 0) != uid)) {
					VObjectModel item = VZyData.pick(advice(data, row), "id", "advice", "time", "count_number");
					item.put("source_type", own ? 0 : 1);
					mine.add(0, item);
				}
			}
			VArrayModel result = new VArrayModel();
			for (VObjectModel item : page(mine, context.getIntArg(1), context.getIntArg(2))) {
				result.add(item);
			}
			context.succeed(result);
		}
	}

	/** Stores the user's answer (answer ids joined by ',') when given; returns the questionnaire with the counts. */
	@VProtocolTag(101574)
	public static class Questionnaire extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel answer = VZyData.pick(context.getModelArg(0, new VObjectModel()), "user_id", "answer_id", "question_id");
			long uid = VZyData.getLong(answer, "user_id", -1);
			if (VZyData.getLong(answer, "question_id", -1) > 0 && uid > 0) {
				context.require(data.find("questionnaires", answer.getLong("question_id")), "问卷不存在");
				answer.put("answer_id", String.join(",", VZyData.getString(answer, "answer_id", "").split(",\\s*")));
				data.insert("questionnaire_users", answer);
			}
			VArrayModel result = new VArrayModel();
			for (VObjectModel question : data.table("questionnaires")) {
				long id = question.getLong("id");
				VObjectModel item = VZyData.pick(question, "id", "question_name", "question_flag");
				String mine = "0";
				List<String> chosen = new ArrayList<String>();
				for (VObjectModel row : data.where("questionnaire_users", "question_id", id)) {
					chosen.addAll(Arrays.asList(row.getString("answer_id").split(",")));
					mine = row.getLong("user_id") == uid ? row.getString("answer_id") : mine;
				}
				VArrayModel answers = new VArrayModel();
				for (VObjectModel row : data.where("questionnaire_answers", "question_naire_id", id)) {
					VObjectModel choice = VZyData.pick(row, "id", "question_answer", "question_naire_id");
					choice.put("question_num", Collections.frequency(chosen, String.valueOf(row.getLong("id"))));
					answers.add(choice);
				}
				item.put("questionNaireAnswerList", answers);
				item.put("answer_id", mine);
				result.add(item);
			}
			context.succeed(context.require(result.getCount() > 0 ? result : null, "暂无问卷"));
		}
	}

	/** The user's answer to the satisfaction tip (1-3). */
	@VProtocolTag(101554)
	public static class TipChoice extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel choice = new VObjectModel();
			choice.put("user_id", context.getLongArg(0));
			choice.put("choice", context.getIntArg(1));
			choice.put("time", now());
			context.getData().insert("tip_choices", choice);
			context.succeed();
		}
	}

}
