// Stand-in for the platform SDK's HSPRanking (com.ixrorio.hsp), rankings on a game's server that is
// not served here. Rankings live in memory: a ranking is a game's factor that scores were reported
// to; a period ranks each member's best score reported in it, higher first, and the previous
// period ranks what was reported in the period before the current one.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HSPRanking
{
	public enum HSPRankingPeriod
	{
		HSP_RANKINGPERIOD_DAILY,
		HSP_RANKINGPERIOD_WEEKLY,
		HSP_RANKINGPERIOD_MONTHLY,
		HSP_RANKINGPERIOD_TOTAL
	}

	/** All members, the members I follow, or those who also follow me; I am in each. */
	public enum HSPRankingScope
	{
		HSP_RANKINGSCOPE_ALL,
		HSP_RANKINGSCOPE_FRIEND,
		HSP_RANKINGSCOPE_GAMEMATE
	}

	public static class HSPRankingKey
	{
		private final int factor;
		private final HSPRankingPeriod period;

		private HSPRankingKey(int factor, HSPRankingPeriod period)
		{
			this.factor = factor;
			this.period = period;
		}

		public static HSPRankingKey getRankingKey(int factor, HSPRankingPeriod period)
		{
			return new HSPRankingKey(factor, period);
		}
	}

	public interface HSPLoadRankingsCB
	{
		void onRankingsLoad(List<HSPRanking> rankingList, int repFactor, HSPRankingPeriod repPeriod, HSPResult result);
	}

	public interface HSPLoadRankingCB
	{
		void onRankingLoad(HSPRanking ranking, HSPResult result);
	}

	public interface HSPQueryScoresCB
	{
		void onScoresReceive(List<HSPScore> scoreList, HSPResult result);
	}

	public interface HSPReportRankingCB
	{
		void onRankingReport(HSPResult result);
	}

	public interface HSPQueryScoresByScopeCB
	{
		void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result);
	}

	public interface HSPQueryScoresAroundMemberNoCB
	{
		void onScoresReceive(List<HSPScore> scoreList, HSPResult result);
	}

	private static final String DOMAIN = "HSPRanking";
	/** The game has no ranking of that factor: nothing was reported to it. */
	private static final int ERROR_NO_RANKING = 1;

	private static final class Report
	{
		final long memberNo;
		final double score;
		final String extraData;
		final long time = System.currentTimeMillis();

		Report(long memberNo, double score, String extraData)
		{
			this.memberNo = memberNo;
			this.score = score;
			this.extraData = extraData;
		}
	}

	/** Every game's rankings, in the order first reported to. */
	private static final List<HSPRanking> rankings = new ArrayList<HSPRanking>();

	private final int gameNo;
	private final int factor;
	private final List<Report> reports = new ArrayList<Report>();

	private HSPRanking(int gameNo, int factor)
	{
		this.gameNo = gameNo;
		this.factor = factor;
	}

	public int getFactor() { return factor; }

	public String getName() { return "Ranking " + factor; }

	public String getUnit() { return "points"; }

	public List<HSPRankingPeriod> getPeriods() { return Arrays.asList(HSPRankingPeriod.values()); }

	/** When the current period ends; a total ranking is never reset. */
	public Date getResetDate(HSPRankingPeriod period)
	{
		return period == HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL ? null : new Date(periodStart(period, 1));
	}

	/** The game's rankings; the first one and its first period represent them. */
	public static void loadRankings(int gameNo, HSPLoadRankingsCB callback)
	{
		List<HSPRanking> list = new ArrayList<HSPRanking>();
		for (HSPRanking ranking : rankings)
			if (ranking.gameNo == gameNo)
				list.add(ranking);
		callback.onRankingsLoad(list, list.isEmpty() ? 0 : list.get(0).factor, HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void loadRanking(int gameNo, int factor, HSPLoadRankingCB callback)
	{
		HSPRanking ranking = ranking(gameNo, factor);
		callback.onRankingLoad(ranking, ranking == null ? HSPResult.getResult(DOMAIN, ERROR_NO_RANKING) : HSPResult.getSuccessResult(DOMAIN));
	}

	/** The member's current score for each key that has one. */
	public static void queryScores(long memberNo, int gameNo, List<HSPRankingKey> rankingKeys, HSPQueryScoresCB callback)
	{
		List<HSPScore> scores = new ArrayList<HSPScore>();
		for (HSPRankingKey key : rankingKeys)
		{
			HSPRanking ranking = ranking(gameNo, key.factor);
			HSPScore score = ranking == null ? null : find(ranking.scores(key.period, false, null), memberNo);
			if (score != null)
				scores.add(score);
		}
		callback.onScoresReceive(scores, HSPResult.getSuccessResult(DOMAIN));
	}

	/** Reports the current member's score to the factor's ranking of the current game. */
	public static void reportRankingScore(double score, int factor, String extraData, HSPReportRankingCB callback)
	{
		HSPCore core = HSPCore.getInstance();
		int gameNo = core == null ? 0 : core.getGameNo();
		HSPRanking ranking = ranking(gameNo, factor);
		if (ranking == null)
		{
			ranking = new HSPRanking(gameNo, factor);
			rankings.add(ranking);
		}
		ranking.reports.add(new Report(HSPSocial.currentMemberNo(), score, extraData));
		callback.onRankingReport(HSPResult.getSuccessResult(DOMAIN));
	}

	public void queryScoresByScope(HSPRankingScope scope, HSPRankingPeriod period, int index, int count, HSPQueryScoresByScopeCB callback)
	{
		queryInMembers(scopeMembers(scope), period, false, index, count, callback);
	}

	public void queryPreviousScoresByScope(HSPRankingScope scope, HSPRankingPeriod period, int index, int count, HSPQueryScoresByScopeCB callback)
	{
		queryInMembers(scopeMembers(scope), period, true, index, count, callback);
	}

	public void queryScoresByScopeInMembers(List<Long> memberNos, HSPRankingPeriod period, int index, int count, HSPQueryScoresByScopeCB callback)
	{
		queryInMembers(withMe(memberNos), period, false, index, count, callback);
	}

	public void queryPreviousScoresByScopeInMembers(List<Long> memberNos, HSPRankingPeriod period, int index, int count, HSPQueryScoresByScopeCB callback)
	{
		queryInMembers(withMe(memberNos), period, true, index, count, callback);
	}

	public void queryScoresAroundMemberNo(long memberNo, HSPRankingPeriod period, int upCount, int downCount, HSPQueryScoresAroundMemberNoCB callback)
	{
		queryAround(memberNo, period, false, upCount, downCount, callback);
	}

	public void queryPreviousScoresAroundMemberNo(long memberNo, HSPRankingPeriod period, int upCount, int downCount, HSPQueryScoresAroundMemberNoCB callback)
	{
		queryAround(memberNo, period, true, upCount, downCount, callback);
	}

	private void queryInMembers(Collection<Long> members, HSPRankingPeriod period, boolean previous, int index, int count, HSPQueryScoresByScopeCB callback)
	{
		List<HSPScore> scores = scores(period, previous, members);
		callback.onScoresReceive(find(scores, HSPSocial.currentMemberNo()), HSPSocial.page(scores, index, count), HSPResult.getSuccessResult(DOMAIN));
	}

	/** upCount places above the member and downCount below; none when the member has no score. */
	private void queryAround(long memberNo, HSPRankingPeriod period, boolean previous, int upCount, int downCount, HSPQueryScoresAroundMemberNoCB callback)
	{
		List<HSPScore> scores = scores(period, previous, null);
		HSPScore score = find(scores, memberNo);
		List<HSPScore> around = new ArrayList<HSPScore>();
		if (score != null)
		{
			int from = Math.max(0, score.getGrade() - 1 - upCount);
			around = HSPSocial.page(scores, from, score.getGrade() + downCount - from);
		}
		callback.onScoresReceive(around, HSPResult.getSuccessResult(DOMAIN));
	}

	/** Each member's best score in the period (all members for null), ranked from the highest. */
	private List<HSPScore> scores(HSPRankingPeriod period, boolean previous, Collection<Long> members)
	{
		long from = Long.MIN_VALUE;
		long to = Long.MAX_VALUE;
		if (period == HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL)
			to = previous ? from : to;
		else if (previous)
		{
			from = periodStart(period, -1);
			to = periodStart(period, 0);
		}
		else
			from = periodStart(period, 0);
		Map<Long, Report> best = new LinkedHashMap<Long, Report>();
		for (Report report : reports)
		{
			Report kept = best.get(report.memberNo);
			if (report.time >= from && report.time < to && (members == null || members.contains(report.memberNo)) && (kept == null || report.score > kept.score))
				best.put(report.memberNo, report);
		}
		List<Report> order = new ArrayList<Report>(best.values());
		order.sort((a, b) -> Double.compare(b.score, a.score));
		List<HSPScore> before = previous ? new ArrayList<HSPScore>() : scores(period, true, members);
		List<HSPScore> scores = new ArrayList<HSPScore>();
		for (Report report : order)
		{
			HSPScore old = find(before, report.memberNo);
			int grade = scores.size() + 1;
			scores.add(new HSPScore(report.memberNo, report.score, grade, old == null ? 0 : old.getGrade() - grade, report.extraData));
		}
		return scores;
	}

	/** The start of the current period, moved by offset periods. */
	private static long periodStart(HSPRankingPeriod period, int offset)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		int unit = Calendar.DAY_OF_MONTH;
		if (period == HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY)
		{
			calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7));
			unit = Calendar.WEEK_OF_YEAR;
		}
		else if (period == HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY)
		{
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			unit = Calendar.MONTH;
		}
		calendar.add(unit, offset);
		return calendar.getTimeInMillis();
	}

	private static Collection<Long> scopeMembers(HSPRankingScope scope)
	{
		if (scope == HSPRankingScope.HSP_RANKINGSCOPE_ALL)
			return null;
		long me = HSPSocial.currentMemberNo();
		Set<Long> members = new HashSet<Long>(HSPSocial.following(me));
		if (scope == HSPRankingScope.HSP_RANKINGSCOPE_GAMEMATE)
			members.retainAll(HSPSocial.followers(me));
		members.add(me);
		return members;
	}

	private static Collection<Long> withMe(List<Long> memberNos)
	{
		Set<Long> members = new HashSet<Long>(memberNos);
		members.add(HSPSocial.currentMemberNo());
		return members;
	}

	private static HSPRanking ranking(int gameNo, int factor)
	{
		for (HSPRanking ranking : rankings)
			if (ranking.gameNo == gameNo && ranking.factor == factor)
				return ranking;
		return null;
	}

	private static HSPScore find(List<HSPScore> scores, long memberNo)
	{
		for (HSPScore score : scores)
			if (score.getMemberNo() == memberNo)
				return score;
		return null;
	}

	@Override
	public String toString()
	{
		return "HSPRanking [gameNo=" + gameNo + ", factor=" + factor + ", name=" + getName() + ", unit=" + getUnit() + "]";
	}
}
