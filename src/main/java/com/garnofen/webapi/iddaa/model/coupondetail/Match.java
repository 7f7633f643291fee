/*
 * Holds one coupon event as an object with no methods, only public fields. Their names, case
 * included, are exactly what the script receives, so renaming a field changes its input. Nested
 * arrays of OutcomeId, JsEventScore, JsScoreResult, JsStatisticEvent, JsMatchEvent and MDT carry
 * further per-event records.
 */
package com.garnofen.webapi.iddaa.model.coupondetail;

/**
 * A coupon event in the form the livescore script takes it: public fields under the script's own
 * names, filled by JSScoreUtils.toMatch.
 */
public class Match {
    public int BID;
    public String Code;
    public int H1Y1;
    public int H1Y2;
    public int H2Y1;
    public int H2Y2;
    public int Limit;
    public OutcomeId[] OutcomeId;
    public int PossibleGoalSide;
    public int IsComplex;
    public int IsOfficial;
    public int IsVar;
    public long MatchDateSpan;
    public String MatchDate;
    public int OutcomeGroup;
    public int HSY1;
    public int ASY1;
    public int HSY2;
    public int ASY2;
    public int HSO1;
    public int ASO1;
    public int HSO2;
    public int ASO2;
    public int HSP;
    public int ASP;
    public int HSC;
    public int ASC;
    public int S;
    public int T;
    public String ST;
    public String STL;
    public MDT[] MDT;
    public String CurrentTime;
    public JsEventScore[] EventScores;
    public double SOV;
    public JsScoreResult[] SR;
    public int HasMatch;
    public int BOF;
    public int CbsId;
    public JsMatchEvent[] MatchEvents;
    public JsStatisticEvent[] SE;
    public String HomeTeamTR;
    public String AwayTeamTR;
}
