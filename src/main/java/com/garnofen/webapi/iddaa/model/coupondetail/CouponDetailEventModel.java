/*
 * Holds one event row of a coupon detail, filled by Gson from the annotated fields, and merges
 * live-score data into it afterwards. Scores are kept in a list keyed by ScoreType: addEventScore
 * and both setScore overloads update a matching entry in place or append a new one, and
 * addPossibleGoal/removePossibleGoal bump and undo the CURRENT score. The running match minute
 * comes from the last MatchDateTime entry, compared against device time plus the application's
 * server offset, plus a per-sport starting minute chosen by the period status. The status switches
 * need status to be set first, because switching on a null enum throws NullPointerException.
 */
package com.garnofen.webapi.iddaa.model.coupondetail;

import android.text.SpannedString;

import com.google.gson.annotations.SerializedName;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.services.socket.model.events.EventPossibleGoal;
import com.garnofen.services.socket.model.events.PossibleGoalContainer;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveMatchDetailStyle;
import com.garnofen.webapi.basemodel.iddaa.BaseEventModel;
import com.garnofen.webapi.iddaa.model.IddaaUtils;
import com.garnofen.webapi.iddaa.model.bulten.BaseOutcomeGroupAndSpecialMarket;
import com.garnofen.webapi.iddaa.model.bulten.BettingPhase;
import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.garnofen.webapi.iddaa.model.bulten.MarketStatus;
import com.garnofen.webapi.livescore.model.EventScore;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchDateTime;
import com.garnofen.webapi.livescore.model.MatchEvent;
import com.garnofen.webapi.livescore.model.StatisticEvent;
import com.garnofen.webapi.livescore.model.enumerations.EventStatusType;
import com.garnofen.webapi.livescore.model.enumerations.ScoreType;
import com.garnofen.webapi.livescore.model.enumerations.SportType;
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType;
import com.garnofen.webapi.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponDetailEventModel extends BaseEventModel {

  @SerializedName("bid") protected int bid;
  @SerializedName("marketId") private String marketId;
  @SerializedName("marketNo") private Long marketNo;
  /**
   * Gson reads the "sportId" key into this EventType; sportType below is a separate value, not
   * serialized, and is derived lazily.
   */
  @SerializedName("sportId") private EventType eventType;
  private SportType sportType;
  @SerializedName("marketStatus") private MarketStatus marketStatus;
  private BettingPhase bettingPhase;
  private String leagueCode;
  @SerializedName("marketName") private String marketName;
  @SerializedName("cbsId") private int cbsId;
  @SerializedName("specialOddsValue") private double specialOddsValue;
  private long eventVersion;
  private long marketVersion;
  @SerializedName("bof") private int bestOfFrames;
  @SerializedName("hasMatch") private int hasMatch;
  @SerializedName("matchTime") private String matchTime;
  /**
   * Gson fills this from the short "sr" key.
   */
  @SerializedName("sr") private ArrayList<ScoreResult> scoreResult;
  @SerializedName("isMarketSpecial") private boolean isMarketSpecial;
  @SerializedName("isLive") private boolean isLive;
  @SerializedName("matchEvents") private ArrayList<MatchEvent> matchEvents;
  @SerializedName("eventScores") private List<EventScore> scores;
  @SerializedName("matchDateTimes") private List<MatchDateTime> matchDateTimes;
  @SerializedName("matchStatus") private EventStatusType status;
  @SerializedName("statisticsEvents") private ArrayList<StatisticEvent> statisticEvents;

  /**
   * Set only through setInBultenData; isStartedBultenData needs it to be true.
   */
  private boolean isInBultenData;

  public Integer statusColumnColor;
  public SpannedString scoreText;
  public Integer scoreStatusImage;

  public CouponDetailEventModel() {
    super();
    isInBultenData = false;
  }

  /**
   * Entries are matched by ScoreType, and only the first match is changed. Its home and away
   * values are overwritten on the existing object, so anyone holding that EventScore sees the new
   * numbers. When no entry has that type, the score is appended. A null list is created here, so
   * this method also serves as the first write.
   */
  public void addEventScore(EventScore eventScore) {
    if (this.scores != null) {
      boolean isEventScoreExist = false;
      for (EventScore serviceScore : scores) {
        if (serviceScore.getType() == eventScore.getType()) {
          serviceScore.setAway(eventScore.getAway());
          serviceScore.setHome(eventScore.getHome());
          isEventScoreExist = true;
          break;
        }
      }

      if (!isEventScoreExist) {
        this.scores.add(eventScore);
      }
    } else {
      this.scores = new ArrayList<>();
      this.scores.add(eventScore);
    }
  }

  /**
   * Appends the live match's scores and date times without merging by type. A second call
   * therefore adds duplicate entries, and getTimeStartDate will then use the last one appended.
   * The minute label is copied from the live match's coupon-detail status text.
   */
  public void addLiveMatchAttrsToEvent(LiveScoreMatch liveScoreMatch) {
    if (scores == null) {
      scores = new ArrayList<>();
    }
    scores.addAll(liveScoreMatch.getScores());

    if (matchDateTimes == null) {
      matchDateTimes = new ArrayList<>();
    }
    matchDateTimes.addAll(liveScoreMatch.getMatchDateTimes());
    status = liveScoreMatch.getStatus();

    setMinuteLabel(liveScoreMatch.getStatusTextForCouponDetail());
  }

  /**
   * Unlike addEventScore, this does not create the list: the value is dropped when matchDateTimes
   * is null, and also when the argument is null.
   */
  public void addMatchDateTime(MatchDateTime matchDateTime) {
    if ((this.matchDateTimes != null) && (matchDateTime != null)) {
      this.matchDateTimes.add(matchDateTime);
    }
  }

  /**
   * Adds one goal to the first CURRENT score on the given side and returns a container with the
   * bid, the side and the score from before the increment, so the caller can undo it later. If the
   * side is neither HOME nor AWAY, nothing changes and the stored last score is 0. Returns null
   * when there are no scores or no CURRENT entry.
   */
  public PossibleGoalContainer addPossibleGoal(EventPossibleGoal eventPossibleGoal) {
    if (this.scores != null) {
      for (EventScore score : this.scores) {
        if (score.getType() == ScoreType.CURRENT) {
          int lastScore = 0;
          if (eventPossibleGoal.getTeamSide() == TeamSideType.HOME) {
            lastScore = score.getHome();
            score.setHome(score.getHome() + 1);
          } else if (eventPossibleGoal.getTeamSide() == TeamSideType.AWAY) {
            lastScore = score.getAway();
            score.setAway(score.getAway() + 1);
          }

          return new PossibleGoalContainer(eventPossibleGoal.getBid(),
              eventPossibleGoal.getTeamSide(), lastScore);
        }
      }
    }

    return null;
  }

  public int getBestOfFrames() {
    return bestOfFrames;
  }

  public BettingPhase getBettingPhase() {
    return bettingPhase;
  }

  public int getBid() {
    return bid;
  }

  public int getCbsId() {
    return cbsId;
  }

  /**
   * Requires scores to be non-null. Formats the first CURRENT entry as home-away, for example 2
   * and 1 gives "2-1". Without such an entry it returns " - ".
   */
  public String getCurrentScore() {
    EventScore score;
    for (int i = 0; i < scores.size(); i++) {
      score = scores.get(i);
      if (score.getType() == ScoreType.CURRENT) {
        return score.getHome() + "-" + score.getAway();
      }
    }

    return " - ";
  }

  /**
   * Only football and handball in a running period (either half or either extra-time half) get a
   * computed minute. Elapsed milliseconds since the period start are divided by 60000 and added to
   * the sport's start minute. Example: 125000 ms into a football SECONDHALF gives 2 + 46 = 48. A
   * start date in the future gives 0, which is raised to 1. Basketball returns matchTime, or ""
   * when it is null. Every other case returns null.
   */
  public String getCurrentTime() {
    String result = null;

    if ((eventType == EventType.FOOTBALL) || eventType == EventType.HANDBALL) {
      if ((getStatus() == EventStatusType.FIRSTHALF) || (getStatus() == EventStatusType.SECONDHALF)
          || (getStatus() == EventStatusType.EXTRA_TIME_FIST_HALF) || (getStatus()
          == EventStatusType.EXTRA_TIME_SECOND_HALF)) {

        Date date = getTimeStartDate();
        long nowTime = new Date().getTime() + GarnofenApplication.getInstance().getServerTimeOffset();
        long timeDiff = nowTime - date.getTime();
        int minutes;
        // The sport branch uses getSportType, while the outer check above uses eventType.
        if (getSportType() == SportType.FOOTBALL) {
          minutes = (int) Math.floor(timeDiff / 60000L) + getFootBallStartMinute();
        } else {
          minutes = (int) Math.floor(timeDiff / 60000L) + getHandBallStartMinute();
        }
        result = String.valueOf(minutes <= 0 ? 1 : minutes);
      }
    } else if (eventType == EventType.BASKETBALL) {
      result = (matchTime == null) ? "" : matchTime;
    }

    return result;
  }

  public EventType getEventType() {
    return eventType;
  }

  public long getEventVersion() {
    return eventVersion;
  }

  /**
   * Same lookup as getCurrentScore, but it reads the HALF_TIME entry and has the same precondition
   * that scores is non-null.
   */
  public String getFirstHalfScore() {
    EventScore score;
    for (int i = 0; i < scores.size(); i++) {
      score = scores.get(i);
      if (score.getType() == ScoreType.HALF_TIME) {
        return score.getHome() + "-" + score.getAway();
      }
    }

    return " - ";
  }

  public int getHasMatch() {
    return hasMatch;
  }

  public String getLeagueCode() {
    return leagueCode;
  }

  public String getMarketId() {
    return marketId;
  }

  public String getMarketName() {
    return marketName;
  }

  /**
   * Formatting of the nullable Long, including null, is left to
   * BaseOutcomeGroupAndSpecialMarket.getMarketNoString.
   */
  public String getMarketNo() {
    return BaseOutcomeGroupAndSpecialMarket.getMarketNoString(marketNo);
  }

  public MarketStatus getMarketStatus() {
    return marketStatus;
  }

  public long getMarketVersion() {
    return marketVersion;
  }

  public List<MatchDateTime> getMatchDateTimes() {
    return matchDateTimes;
  }

  public ArrayList<MatchEvent> getMatchEvents() {
    return matchEvents;
  }

  public String getMatchTime() {
    return matchTime;
  }

  public ArrayList<ScoreResult> getScoreResult() {
    return scoreResult;
  }

  public List<EventScore> getScores() {
    return scores;
  }

  /**
   * Device time adjusted by the application's server offset, in epoch milliseconds. It is the
   * "now" used by the start-time checks below.
   */
  private long getServerNowDate() {
    return new Date().getTime() + GarnofenApplication.getInstance().getServerTimeOffset();
  }

  public double getSpecialOddsValue() {
    return specialOddsValue;
  }

  /**
   * Derived from the inherited type on first use and then cached. Later changes to the type do not
   * recompute it unless setSportType is called.
   */
  public SportType getSportType() {
    if (sportType == null) {
      sportType = IddaaUtils.convertToSportType(getType());
    }

    return sportType;
  }

  public ArrayList<StatisticEvent> getStatisticEvents() {
    return statisticEvents;
  }

  public EventStatusType getStatus() {
    return status;
  }

  /**
   * Football and handball in a running period get a computed minute text, using the same
   * arithmetic as getCurrentTime. In other periods the text falls back to the minute label.
   * Basketball appends the second label after a space, unless the match is FINISHED, at HALFTIME
   * or FINISHED_AET, or the second label is empty. Every other sport uses the minute label alone.
   */
  public String getStatusText() {
    String text = "";

    if ((getSportType() == SportType.FOOTBALL) || getSportType() == SportType.HANDBALL) {
      if ((getStatus() == EventStatusType.FIRSTHALF) || (getStatus() == EventStatusType.SECONDHALF)
          || (getStatus() == EventStatusType.EXTRA_TIME_FIST_HALF) || (getStatus()
          == EventStatusType.EXTRA_TIME_SECOND_HALF)) {

        Date date = getTimeStartDate();
        long nowTime = new Date().getTime() + GarnofenApplication.getInstance().getServerTimeOffset();
        long timeDiff = nowTime - date.getTime();
        int minutes;
        if (getSportType() == SportType.FOOTBALL) {
          minutes = (int) Math.floor(timeDiff / 60000L) + getFootBallStartMinute();
          text = getFootballMinuteText(minutes <= 0 ? 1 : minutes);
        } else {
          minutes = (int) Math.floor(timeDiff / 60000L) + getHandBallStartMinute();
          text = getHandBallMinuteText(minutes <= 0 ? 1 : minutes);
        }
      } else {
        text = getMinuteLabel();
      }
    } else if (getSportType() == SportType.BASKETBALL) {
      if (getStatus() == EventStatusType.FINISHED
          || getStatus() == EventStatusType.HALFTIME
          || getStatus() == EventStatusType.FINISHED_AET) {
        text = getMinuteLabel();
      } else if (getSecondLabel() != null && getSecondLabel().length() > 0) {
        text = getMinuteLabel() + " " + getSecondLabel();
      } else {
        text = getMinuteLabel();
      }
    } else {
      text = getMinuteLabel();
    }

    return text;
  }

  public int hasMatch() {
    return hasMatch;
  }

  /**
   * True only for an e-sport event whose start is before server-adjusted now, whose status is not
   * finished, cancelled or similar, and which has no official result.
   */
  public boolean isEsportMatchCenterAvailable() {
    return LiveMatchDetailStyle.isESportGame(getEventType()) && getStartDateEpoch() < getServerNowDate() && !isFinishedOrCancelled() && !hasOfficialResult();
  }

  /**
   * Counts only the four FINISHED variants. Postponed, cancelled and retired events are not
   * counted here.
   */
  public boolean isEventFinishedOrdinary() {
    switch (status) {
      case FINISHED:
      case FINISHED_AET:
      case FINISHED_AP:
      case FINISHED_GOLDEN_SET:
        return true;
      default:
        return false;
    }
  }

  /**
   * Postponed or cancelled events without an official result still count as valid here, because
   * only the ordinary finished states are excluded.
   */
  public boolean isEventValidForSocketV2() {
    return !hasOfficialResult() && !isEventFinishedOrdinary();
  }

  /**
   * Also true whenever the inherited isActive() reports false, whatever the status is.
   */
  public boolean isFinished() {
    return (!isActive() || isFinishedOrCancelled());
  }

  /**
   * A broader set than isEventFinishedOrdinary: it adds postponements, cancellations,
   * abandonments, retirements and suspensions.
   */
  public boolean isFinishedOrCancelled() {
    switch (status) {
      case FINISHED:
      case FINISHED_AET:
      case FINISHED_AP:
      case FINISHED_GOLDEN_SET:
      case POSTPONED:
      case CANCELED:
      case ABONDONED:
      case HOME_RETIRED:
      case AWAY_RETIRED:
      case SUSPENDED:
        return true;
      default:
        return false;
    }
  }

  public boolean isInBultenData() {
    return isInBultenData;
  }

  public boolean isLive() {
    return this.isLive;
  }

  public boolean isLongTerm() {
    return EventType.isLongTerm(eventType);
  }

  public boolean isMarketSpecial() {
    return isMarketSpecial;
  }

  /**
   * Requires both a start time before server-adjusted now and the isInBultenData flag.
   */
  public boolean isStartedBultenData() {
    return (getStartDateEpoch() < getServerNowDate()) && isInBultenData;
  }

  /**
   * Subtracts one from the container's side on every CURRENT entry, unlike addPossibleGoal, which
   * touches only the first. The stored last score is not used, so the result is correct only if
   * the increment is still in place.
   */
  public void removePossibleGoal(PossibleGoalContainer possibleGoalContainer) {
    if (this.scores != null) {
      for (EventScore score : this.scores) {
        if (score.getType() == ScoreType.CURRENT) {
          if (possibleGoalContainer.getTeamSideType() == TeamSideType.HOME) {
            score.setHome(score.getHome() - 1);
          } else if (possibleGoalContainer.getTeamSideType() == TeamSideType.AWAY) {
            score.setAway(score.getAway() - 1);
          }
        }
      }
    }
  }

  public void setBestOfFrames(int bestOfFrames) {
    this.bestOfFrames = bestOfFrames;
  }

  public void setBettingPhase(BettingPhase bettingPhase) {
    this.bettingPhase = bettingPhase;
  }

  public void setBid(int bid) {
    this.bid = bid;
  }

  public void setCbsId(int cbsId) {
    this.cbsId = cbsId;
  }

  public void setEventType(EventType eventType) {
    this.eventType = eventType;
  }

  public void setEventVersion(long eventVersion) {
    this.eventVersion = eventVersion;
  }

  public void setHasMatch(int hasMatch) {
    this.hasMatch = hasMatch;
  }

  public void setInBultenData(boolean isInBultenData) {
    this.isInBultenData = isInBultenData;
  }

  public void setLeagueCode(String leagueCode) {
    this.leagueCode = leagueCode;
  }

  public void setLive(boolean isLive) {
    this.isLive = isLive;
  }

  public void setMarketId(String marketId) {
    this.marketId = marketId;
  }

  public void setMarketName(String marketName) {
    this.marketName = marketName;
  }

  public void setMarketNo(Long marketNo) {
    this.marketNo = marketNo;
  }

  public void setMarketSpecial(boolean isMarketSpecial) {
    this.isMarketSpecial = isMarketSpecial;
  }

  public void setMarketStatus(MarketStatus marketStatus) {
    this.marketStatus = marketStatus;
  }

  public void setMarketVersion(long marketVersion) {
    this.marketVersion = marketVersion;
  }

  public void setMatchDateTimes(List<MatchDateTime> matchDateTimes) {
    this.matchDateTimes = matchDateTimes;
  }

  public void setMatchEvents(ArrayList<MatchEvent> matchEvents) {
    this.matchEvents = matchEvents;
  }

  public void setMatchTime(String matchTime) {
    this.matchTime = matchTime;
  }

  /**
   * Writes or overwrites the CURRENT score through addEventScore, so an existing CURRENT entry is
   * updated rather than duplicated.
   */
  public void setScore(int home, int away) {
    EventScore score = new EventScore();
    score.setHome(home);
    score.setAway(away);
    score.setType(ScoreType.CURRENT);

    addEventScore(score);
  }

  public void setScore(int home, int away, ScoreType scoreType) {
    EventScore score = new EventScore();
    score.setHome(home);
    score.setAway(away);
    score.setType(scoreType);

    addEventScore(score);
  }

  public void setScoreResult(ArrayList<ScoreResult> scoreResult) {
    this.scoreResult = scoreResult;
  }

  public void setScores(List<EventScore> scores) {
    this.scores = scores;
  }

  public void setSpecialOddsValue(double specialOddsValue) {
    this.specialOddsValue = specialOddsValue;
  }

  public void setSportType(SportType sportType) {
    this.sportType = sportType;
  }

  public void setStatisticEvents(ArrayList<StatisticEvent> statisticEvents) {
    this.statisticEvents = statisticEvents;
  }

  public void setStatus(EventStatusType status) {
    this.status = status;
  }

  /**
   * Hidden for finished and postponed events. Cancelled, abandoned, retired and suspended events
   * still return true.
   */
  public boolean shouldShowBroadcastIcon() {
    switch (status) {
      case FINISHED:
      case FINISHED_AET:
      case FINISHED_AP:
      case FINISHED_GOLDEN_SET:
      case POSTPONED:
        return false;

      default:
        return true;
    }
  }

  /**
   * Copies the value into the first entry with the same type. No entry is added when the type is
   * missing or the list is null.
   */
  public void updateTime(MatchDateTime matchDateTime) {
    if (this.matchDateTimes != null) {
      for (MatchDateTime eventMatchDateTime : matchDateTimes) {
        if (eventMatchDateTime.getType() == matchDateTime.getType()) {
          eventMatchDateTime.setValue(matchDateTime.getValue());
          return;
        }
      }
    }
  }

  /**
   * The application's cached time, or the device clock when the cache holds -1. No server offset
   * is added here, unlike getServerNowDate.
   */
  private Date getServerDate() {
    long timeInMillis = GarnofenApplication.getInstance().getCachedTime();
    if (timeInMillis != -1L) return new Date(timeInMillis);
    return new Date();
  }

  /**
   * The minute at which each football period starts: the second half at 46, the first extra-time
   * half at 91, the second at 106. FIRSTHALF and any other status start at 0.
   */
  private int getFootBallStartMinute() {
    if (getStatus() == EventStatusType.SECONDHALF) {
      return 46;
    } else if (getStatus() == EventStatusType.EXTRA_TIME_FIST_HALF) {
      return 91;
    } else if (getStatus() == EventStatusType.EXTRA_TIME_SECOND_HALF) {
      return 106;
    } else {
      return 0;
    }
  }

  /**
   * Handball period start minutes, consistent with the 30, 60, 65 and 70 limits in
   * getHandBallMinuteText.
   */
  private int getHandBallStartMinute() {
    if (getStatus() == EventStatusType.SECONDHALF) {
      return 31;
    } else if (getStatus() == EventStatusType.EXTRA_TIME_FIST_HALF) {
      return 61;
    } else if (getStatus() == EventStatusType.EXTRA_TIME_SECOND_HALF) {
      return 66;
    } else {
      return 0;
    }
  }

  /**
   * Above a period's regular end, the text is fixed at that end with a "+". Example: minute 47 in
   * FIRSTHALF shows "45'+", while minute 47 in SECONDHALF shows "47'".
   */
  private String getFootballMinuteText(int minute) {
    String text = minute + "'";
    if ((minute > 45) && (getStatus() == EventStatusType.FIRSTHALF)) {
      text = "45'+";
    } else if ((minute > 90) && (getStatus() == EventStatusType.SECONDHALF)) {
      text = "90'+";
    } else if ((minute > 105) && (getStatus() == EventStatusType.EXTRA_TIME_FIST_HALF)) {
      text = "105'+";
    } else if ((minute > 120) && (getStatus() == EventStatusType.EXTRA_TIME_SECOND_HALF)) {
      text = "120'+";
    }
    return text;
  }

  private String getHandBallMinuteText(int minute) {
    String text = minute + "'";
    if ((minute > 30) && (getStatus() == EventStatusType.FIRSTHALF)) {
      text = "30'+";
    } else if ((minute > 60) && (getStatus() == EventStatusType.SECONDHALF)) {
      text = "60'+";
    } else if ((minute > 65) && (getStatus() == EventStatusType.EXTRA_TIME_FIST_HALF)) {
      text = "65'+";
    } else if ((minute > 70) && (getStatus() == EventStatusType.EXTRA_TIME_SECOND_HALF)) {
      text = "70'+";
    }
    return text;
  }

  /**
   * The last MatchDateTime entry is taken as the start of the current period, so the order of the
   * list matters. A null entry or a parse failure (logged) falls back to getServerDate, so callers
   * never receive null.
   */
  private Date getTimeStartDate() {
    Date result = null;
    if ((this.matchDateTimes != null) && (this.matchDateTimes.size() > 0)) {
      MatchDateTime startDateTime = this.matchDateTimes.get(this.matchDateTimes.size() - 1);

      if (startDateTime != null) {
        String date = startDateTime.getValue();
        try {
          result = DateTimeHelper.parseDate(date);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    if (result == null) {
      result = getServerDate();
    }
    return result;
  }

  private boolean hasMask() {
    EventType eventType = getEventType();
    if (eventType != null) {
      switch (eventType) {
        case FOOTBALL:
        case BASKETBALL:
        case TENNIS:
        case HANDBALL:
        case VOLLEYBALL:
        case SNOOKER:
        case TABLE_TENNIS:
          return true;
        default:
          return false;
      }
    }
    return false;
  }
}
