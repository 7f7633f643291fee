/*
 * Static helpers that turn coupon data into display text. A sport name maps to a SportType, and a
 * list of changed event infos becomes a summary line plus a detail string for a dialog. A coupon
 * type picks its label from resources, and an event's handicap is merged into the event name
 * before the name is set as HTML on a TextView. Strings come from resources, read through either
 * the application instance or a passed Context, so these methods need Android resources to be
 * available.
 */
package com.garnofen.webapi.iddaa.model;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.basemodel.iddaa.HandicapModel;
import com.garnofen.webapi.iddaa.model.coupon.ChangedEventInfo;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponType;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailEventModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailOutcomeModel;
import com.garnofen.webapi.livescore.model.enumerations.SportType;
import com.ixdevel.garnofen.android.store.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IddaaUtils {

    /**
     * Matching ignores case, and "FootballGold" also counts as football. Null, empty or any
     * unlisted name keeps SportType.UNDIFEND.
     */
    public static SportType convertToSportType(String eventSportString) {
        SportType sportType = SportType.UNDIFEND;
        if (!TextUtils.isEmpty(eventSportString)) {
            if (eventSportString.equalsIgnoreCase("Football") || eventSportString.equalsIgnoreCase("FootballGold")) {
                sportType = SportType.FOOTBALL;
            } else if (eventSportString.equalsIgnoreCase("Basketball")) {
                sportType = SportType.BASKETBALL;
            } else if (eventSportString.equalsIgnoreCase("Volleyball")) {
                sportType = SportType.VOLLEYBALL;
            } else if (eventSportString.equalsIgnoreCase("Handball")) {
                sportType = SportType.HANDBALL;
            }
        }
        return sportType;
    }

    /**
     * Returns null for a null or empty list. Each enabled entry appends its text to one detail
     * string, adds its type to the joined type list and raises the count. For example, two enabled
     * "Odd" entries and one enabled "Score" entry give count 3 and types "Oran/Score". The result
     * holds the summary line followed by the detail string. It is empty when no entry is enabled.
     */
    public static ArrayList<String> getChangedEventInfo(List<ChangedEventInfo> changedEventInfos) {
        if (EmptyUtils.isNotEmptyCollection(changedEventInfos)) {
            ArrayList<String> dialogStringList = new ArrayList<>();
            // Distinct type names are joined with "/"; the detail text for every enabled entry
            // builds up in the next variable.
            String changeTypes = "";
            String changedEvetnInfoGarnofenBulletinSpecific = "";
            int totalChangecount = 0;
            for (ChangedEventInfo changedEventInfo : changedEventInfos) {
                dialogStringList = new ArrayList<>();
                if (changedEventInfo.isEnabled()) {
                    // Without a value there is no odds text, so the shorter format with only the
                    // market number and the description is used.
                    if (TextUtils.isEmpty(changedEventInfo.getValue())) {
                        changedEvetnInfoGarnofenBulletinSpecific = changedEvetnInfoGarnofenBulletinSpecific
                                .concat(String.format(GarnofenApplication.getInstance().getResources().getString(R.string.changed_event_info_desc_2),
                                                String.valueOf(changedEventInfo.getMarketNo()),
                                                changedEventInfo.getDescription()));
                    } else {
                        changedEvetnInfoGarnofenBulletinSpecific = changedEvetnInfoGarnofenBulletinSpecific
                                .concat(String.format(GarnofenApplication.getInstance().getResources().getString(R.string.changed_event_info_desc),
                                                String.valueOf(changedEventInfo.getMarketNo()),
                                                changedEventInfo.getDescription() + ":",
                                                changedEventInfo.getOldOddText()));
                    }

                    // "Odd" is shown as "Oran", and every other type name passes through
                    // unchanged.
                    String typeName = TextUtils.equals("Odd", changedEventInfo.getTypeName()) ? "Oran" : changedEventInfo.getTypeName();

                    // contains checks substrings, so a type name that appears inside one already
                    // listed is not added again.
                    if (!changeTypes.contains(typeName)) {
                        if (!TextUtils.isEmpty(changeTypes)) {
                            changeTypes = changeTypes.concat("/");
                        }
                        changeTypes = changeTypes.concat(typeName);
                    }
                    totalChangecount++;
                }
            }
            if (totalChangecount > 0) {
                // The format receives the total count and the joined type names, in that order.
                dialogStringList.add(String.format(GarnofenApplication.getInstance().getResources().getString(R.string.oran_degisti),
                        totalChangecount, changeTypes));
                dialogStringList.add(changedEvetnInfoGarnofenBulletinSpecific);
            }
            return dialogStringList;
        }
        return null;
    }

    /**
     * Switching on a null type throws NullPointerException. Any type other than the three listed
     * yields an empty string.
     */
    public static String getIddaaListItemCouponTypeString(Context context, IddaaCouponType type) {
        switch (type) {
            case SINGLE:
                return context.getResources().getString(R.string.iddaa_list_item_coupon_type_single);
            case SYSTEM:
                return context.getResources().getString(R.string.iddaa_list_item_coupon_type_system);
            case COMBINE:
                return context.getResources().getString(R.string.iddaa_list_item_coupon_type_combine);
            default:
                return "";
        }
    }

    /**
     * Sets the event name with its handicap value marked next to the side it applies to. A null
     * event clears the text.
     */
    public static void setNameWithHandicap(TextView textView, CouponDetailEventModel event) {
        if (event != null) {
            Context context = textView.getContext();

            // The handicap-free name is preferred as the base for formatting, and the full name is
            // used when it is empty.
            String eventName = event.getNameWithoutHandicap();
            if (TextUtils.isEmpty(eventName))
                eventName = event.getName();
            // The plain name is shown first and is replaced at the end by the formatted HTML
            // result.
            textView.setText(event.getName());
            // Only the first outcome's handicap is used, so the outcome list must have at least
            // one element.
            CouponDetailOutcomeModel eventsOutcome = event.getOutcomes().get(0);
            HandicapModel handicapModel = eventsOutcome != null ? eventsOutcome.getHandicap() : null;

            if (eventsOutcome != null) {
                if (handicapModel != null) {
                    int type = handicapModel.getHandicapType();
                    int status = handicapModel.getHandicapStatus();
                    String limit = null;
                    // The decimal separator is forced to '.' whatever the locale. The pattern
                    // ##.### prints up to three fraction digits and drops trailing zeros, so 1.5
                    // gives "1.5" and 2.0 gives "2".
                    DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
                    otherSymbols.setDecimalSeparator('.');
                    otherSymbols.setGroupingSeparator('.');
                    DecimalFormat limitformatter = new DecimalFormat("##.###", otherSymbols);

                    // Type 4 uses the plain limit, type 3 the extra handicap, type 1 both halves
                    // and type 2 the first half. For types 1 to 3, status 1 picks the home value
                    // and status 2 the visitor value. Other combinations leave limit null.
                    if (type == 4) {
                        limit = "" + (limitformatter.format(handicapModel.getLimit()));
                    } else if (type == 3) {
                        if (status == 1) {
                            limit = "" + limitformatter.format(handicapModel.getExtraHandicapHome());
                        } else if (status == 2) {
                            limit = "" + limitformatter.format(handicapModel.getExtraHandicapVisitor());
                        }
                    } else if (type == 1) {
                        if (status == 1) {
                            // A positive first-half value shows both halves, so 1 and 2 give
                            // "1h-2". Otherwise only the second-half value is shown.
                            if (handicapModel.getFirstHalfHandicapHome() > 0)
                                limit = limitformatter.format(handicapModel.getFirstHalfHandicapHome()) + "h-" + limitformatter.format(handicapModel.getSecondHalfHandicapHome());
                            else
                                limit = "" + limitformatter.format(handicapModel.getSecondHalfHandicapHome());
                        } else if (status == 2) {
                            if (handicapModel.getFirstHalfHandicapVisitor() > 0)
                                limit = limitformatter.format(handicapModel.getFirstHalfHandicapVisitor()) + "h-" + limitformatter.format(handicapModel.getSecondHalfHandicapVisitor());
                            else
                                limit = "" + limitformatter.format(handicapModel.getSecondHalfHandicapVisitor());
                        }
                    } else if (type == 2) {
                        if (status == 1) {
                            limit = "" + limitformatter.format(handicapModel.getFirstHalfHandicapHome());
                        } else if (status == 2) {
                            limit = "" + limitformatter.format(handicapModel.getFirstHalfHandicapVisitor());
                        }
                    }
                    // Event name is "home-visitor"; the handicap goes next to the side it applies to
                    String[] nameSplit = eventName.split("-", 2);
                    // Status 1 puts the limit plus "h" before the home name, and status 2 puts it
                    // between the two names. Both branches read nameSplit[1], so the name must
                    // contain "-".
                    if (status == 1) {
                        eventName = String.format(context.getString(R.string.turuncu_parantez_onde_split_eventname), limit + "h", nameSplit[0], nameSplit[1]);
                    } else if (status == 2) {
                        eventName = String.format(context.getString(R.string.turuncu_parantez_arkada_split_eventname), nameSplit[0], limit + "h", nameSplit[1]);
                    } else {
                        // For any other status, a non-blank limit is added as "(L: limit)". For
                        // example, type 4 with limit 2.5 gives "(L: 2.5)".
                        if (EmptyUtils.isNotNullOrBlank(limit))
                            eventName = String.format(context.getString(R.string.turuncu_text), eventName, "(L: " + limit + ")");
                    }
                }
            }
            // The result is parsed as HTML, so markup in the format strings takes effect in the
            // TextView.
            textView.setText(Html.fromHtml(eventName));
        } else {
            textView.setText("");
        }
    }
}
