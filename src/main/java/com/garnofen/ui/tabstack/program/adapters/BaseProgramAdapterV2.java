/*
 * Abstract RecyclerView adapter for a program list that mixes LeagueV2 headers with ProgramEventV2
 * rows. It maps each item to a view type and creates league header holders itself. Event holders
 * and event binding are left to subclasses, which receive the live score match found by the
 * event's numeric code. A page change rebuilds the flat list of outcome masks and the
 * RateButtonUIOrganizer built on it. It also answers StickHeaderItemDecoration, finding the
 * nearest league above a row and binding a header view for it.
 */
package com.garnofen.ui.tabstack.program.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.ui.tabstack.program.RateButtonUIOrganizer;
import com.garnofen.ui.tabstack.program.fragments.AbsProgramAdapter;
import com.garnofen.ui.tabstack.program.model.ProgramOutcomeGroup;
import com.garnofen.ui.tabstack.program.model.ProgramOutcomeMask;
import com.garnofen.ui.tabstack.program.model.ProgramPage;
import com.garnofen.ui.tabstack.program.views.RateHolderCallbackV2;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.LiveScoreUtils;
import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.garnofen.webapi.iddaa.model.bulten.LeagueV2;
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public abstract class BaseProgramAdapterV2 extends AbsProgramAdapter implements StickHeaderItemDecoration.StickyHeaderInterface {
    /**
     * A Turkish locale makes league names uppercase with Turkish letter rules, for example i
     * becomes İ.
     */
    private static final Locale locale = new Locale("tr", "TR");protected RateHolderCallbackV2 rateCallback;
    protected Context context;
    protected LayoutInflater inflater;
    protected ProgramPage page;
    protected ArrayList<Object> items;
    /**
     * The same list instance is handed to the organizer and then cleared and refilled in place by
     * rebuildOutcomeMasks.
     */
    protected ArrayList<ProgramOutcomeMask> outcomeMasks = new ArrayList<>();
    protected RateButtonUIOrganizer rateButtonOrganizer;
    protected List<LiveScoreMatch> liveScoreMatches;
    /**
     * Used for pre-match events (type 1) and any type not listed in onCreateViewHolder.
     */
    abstract protected RecyclerView.ViewHolder createDefaultViewHolder(ViewGroup viewGroup);


    public BaseProgramAdapterV2(Context context, ArrayList<Object> items, RateHolderCallbackV2 rateCallback) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.rateCallback = rateCallback;
    }

    private boolean isLeague(Object obj) {
        return obj instanceof LeagueV2;
    }

    private boolean isLiveEvent(Object obj) {
        return obj instanceof ProgramEventV2 && ((ProgramEventV2) obj).isLiveEvent();
    }

    private boolean isBasketballEvent(Object obj) {
        return obj instanceof ProgramEventV2 && ((ProgramEventV2) obj).getType() == EventType.BASKETBALL;
    }

    private boolean isFootballEvent(Object obj) {
        return obj instanceof ProgramEventV2 && ((ProgramEventV2) obj).getType() == EventType.FOOTBALL;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int type) {
        // The numbers must match getItemViewType: 0 is a league, 3 live football, 4 live
        // basketball, 2 any other live event.
        if (type == 0) {
            View view = inflater.inflate(R.layout.item_program_row, viewgroup, false);
            return new HeaderHolder(view);
        } else if (type == 3) {
            return createEventViewHolder(viewgroup, EventType.FOOTBALL);
        } else if (type == 4) {
            return createEventViewHolder(viewgroup, EventType.BASKETBALL);
        } else if (type == 2) {
            return createEventViewHolder(viewgroup, EventType.LIVE);

        } else {
            return createDefaultViewHolder(viewgroup);
        }
    }


    protected abstract RecyclerView.ViewHolder createEventViewHolder(ViewGroup viewGroup, EventType type);

    protected abstract void bindLiveEventHolder(RecyclerView.ViewHolder holder, ProgramEventV2 event, LiveScoreMatch liveScoreMatch);

    protected abstract void bindEventHolder(RecyclerView.ViewHolder holder, ProgramEventV2 event, LiveScoreMatch liveScoreMatch);


    @Override
    public int getItemViewType(int position) {
        // The item is read before the emptiness checks, so position must be valid.
        Object obj = items.get(position);
        // The order matters: live football and live basketball are tested before the plain live
        // check, which would also match them.
        if (!EmptyUtils.isEmptyCollection(items) && isLeague(obj)) {
            // league header
            return 0;
        } else if (!EmptyUtils.isEmptyCollection(items) && isLiveEvent(obj) && isFootballEvent(obj)) {
            // live football event
            return 3;
        } else if (!EmptyUtils.isEmptyCollection(items) && isLiveEvent(obj) && isBasketballEvent(obj)) {
            // live basketball event
            return 4;
        } else if (!EmptyUtils.isEmptyCollection(items) && isLiveEvent(obj)) {
            // other live event
            return 2;
        } else {
            // pre-match event
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Out of range or with no list, it returns a bare Object that is neither league nor event,
        // so a header bound with it stays unfilled.
        if(position<0 || items == null || items.size() <= position){
            return new Object();
        }
         return items.get(position);
    }

    public void setItemsAndPage(ArrayList<Object> items, ProgramPage page) {
        // The check compares references, so passing the same list after changing its contents
        // neither rebuilds the masks nor refreshes the list.
        if(this.items != items || this.page != page){
            this.items = items;
            this.page = page;
            rebuildOutcomeMasks();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if (items == null || items.size() == 0) {
            return;
        }

        // Any item that is not a league is cast to ProgramEventV2. Its code is parsed as an int
        // for the live score lookup, which throws NumberFormatException for a non-numeric code.
        Object object = items.get(position);
        if (!isLeague(object)) {
            ProgramEventV2 event = (ProgramEventV2) object;
            LiveScoreMatch match = LiveScoreUtils.findMatch(Integer.parseInt(event.getCode()), liveScoreMatches);
            if (isLiveEvent(object)) {
                bindLiveEventHolder(viewholder, event, match);
            } else {
                bindEventHolder(viewholder, event, match);
            }
        } else {
            LeagueV2 league = (LeagueV2) object;
            // -1 makes bindLeagueHeader read the item after the holder's layout position.
            bindLeagueHeader(viewholder, league, -1);
        }
    }


    /**
     * Masks of all outcome groups are joined in group order. A null page gives an empty list and
     * an organizer with zero rows and columns.
     */
    private void rebuildOutcomeMasks() {
        this.outcomeMasks.clear();

        int rowCount = 0, columnCount = 0;
        if (page != null) {
            for (ProgramOutcomeGroup outcomeGroup : page.getOutcomeGroups()) {
                this.outcomeMasks.addAll(outcomeGroup.getOutcomeMasks());
            }

            rowCount = page.getRowCount();
            columnCount = page.getColumnCount();
        }

        this.rateButtonOrganizer = new RateButtonUIOrganizer(outcomeMasks, columnCount, rowCount);
    }

    /**
     * Unlike setItemsAndPage, it always rebuilds and refreshes, even for the same page.
     */
    public void setPage(ProgramPage page) {
        this.page = page;
        rebuildOutcomeMasks();
        notifyDataSetChanged();
    }


    @Override
    public void setLiveScoreMatches(ArrayList<LiveScoreMatch> liveScoreMatches) {
        this.liveScoreMatches = liveScoreMatches;
        notifyDataSetChanged();
    }

    @Override
    public void setLiveScoreMatch(LiveScoreMatch match) {
        // Each event whose code equals the match nid is refreshed at the index indexOf returns.
        // The stored liveScoreMatches list is not changed here.
        for (Object object : items) {
            if (object instanceof ProgramEventV2) {
                ProgramEventV2 event = (ProgramEventV2) object;
                if (match.getNid() == Integer.parseInt(event.getCode()))
                    notifyItemChanged(items.indexOf(object));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private void bindLeagueHeader(RecyclerView.ViewHolder viewHolder, LeagueV2 league, int headerPosition) {
        HeaderHolder headerHolder = (HeaderHolder) viewHolder;
        if (league != null) {
            // The header is filled only when the next item is an event. With an explicit
            // headerPosition the next item is read directly, so that header must not be the last
            // item.
            Object after = headerPosition > -1 ? items.get(headerPosition + 1) : getItem(headerHolder.getLayoutPosition() + 1);
            if (after instanceof ProgramEventV2) {
                ProgramEventV2 event = (ProgramEventV2) after;
                headerHolder.titleView.setText(league.getName().toUpperCase(locale));
                Resources resources = context.getResources();
                try {
                    // The flag is looked up by name as the lowercased flag code plus "_flag".
                    // getIdentifier returns 0 when no such drawable exists, which selects
                    // default_flag.
                    int flagResId = resources.getIdentifier(league.getFlagCode().toLowerCase(Locale.ENGLISH).concat("_flag"), "drawable", context.getPackageName());
                    headerHolder.flagView.setImageResource(flagResId != 0 ? flagResId : R.drawable.default_flag);
                } catch (Resources.NotFoundException e) {
                    Timber.e("`%s` Not founded", league.getFlagCode());
                    headerHolder.flagView.setImageResource(R.drawable.default_flag);
                }

                if (event.isPreMatchEvent()) {
                    headerHolder.timeView.setText(event.getRemainedTimeFull());
                } else {
                    headerHolder.timeView.setText("");
                }
            }
        }
    }

    @Override
    public int getHeaderLayoutId(int position) {
        return R.layout.item_program_row;
    }

    @Override
    public void bindHeader(View headerView, int position) {
        // The decoration inflates a fresh view on each draw, so a new holder wraps it each time.
        HeaderHolder headerHolder = new HeaderHolder(headerView);
        bindLeagueHeader(headerHolder, (LeagueV2) items.get(position), position);
    }

    @Override
    public boolean isHeaderPosition(int adapterPosition) {
        return isLeague(items.get(adapterPosition));
    }

    @Override
    public int findHeaderPosition(int itemPosition) {
        // Walks back to the nearest league. Example: items [League, Event, Event] at position 2
        // check 2, 1, 0 and return 0. At position 0 with no league there, the walk reaches -1 and
        // the method returns -1.
        int adapterPosition = itemPosition;
        int headerPosition;
        while (true) {
            if (isHeaderPosition(adapterPosition)) {
                headerPosition = adapterPosition;
                break;
            }
            adapterPosition = adapterPosition - 1;
            if (adapterPosition < 0) {
                headerPosition = 0;
                break;
            }
        }

        if (itemPosition == 0 && adapterPosition == -1) {
            return -1;
        } else {
            return headerPosition;
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView flagView;
        TextView timeView;
        TextView titleView;

        public HeaderHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.flagView = itemView.findViewById(R.id.flag_image_view);
            this.timeView = itemView.findViewById(R.id.time);
        }
    }


}
