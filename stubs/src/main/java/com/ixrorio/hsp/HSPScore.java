// Stand-in for the platform SDK's HSPScore (com.ixrorio.hsp): one member's best score in a ranking
// period, with its place (grade) and the change of place since the previous period.
package com.ixrorio.hsp;

public class HSPScore
{
	private final long memberNo;
	private final double score;
	private final int grade;
	private final int changeGrade;
	private final String extraData;

	HSPScore(long memberNo, double score, int grade, int changeGrade, String extraData)
	{
		this.memberNo = memberNo;
		this.score = score;
		this.grade = grade;
		this.changeGrade = changeGrade;
		this.extraData = extraData;
	}

	public long getMemberNo() { return memberNo; }

	public double getScore() { return score; }

	public int getGrade() { return grade; }

	/** Places gained since the previous period (negative when lost); 0 when there was no previous place. */
	public int getChangeGrade() { return changeGrade; }

	public String getExtraData() { return extraData; }

	@Override
	public String toString()
	{
		return "HSPScore [memberNo=" + memberNo + ", score=" + score + ", grade=" + grade + ", changeGrade=" + changeGrade + ", extraData=" + extraData + "]";
	}
}
