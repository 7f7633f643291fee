/*
 * Holds the request state for the all-sharings list: the sort direction and field, an optional
 * FilterParams, and paging made of a page number and a lastTick cursor. The list moves through
 * pages with increasePageNo and setLastTick, and clearPaging resets both. The object and its
 * nested filter can be written to a Parcel and rebuilt from one, so each read order must match its
 * write order.
 */
package com.garnofen.ui.tabstack.kupondas.sharing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of the all-sharings list: sort order, the filter chosen in AllSharingFilterActivity
 * and the paging cursor. A null filter means no filter.
 */
public class SharingFilterDTO implements Parcelable {

    /**
     * Feeds asked for per page. getTotalItemSize is the count expected once the current page has
     * arrived, so the list asks for the next page only after it holds that many items.
     */
    private static final int PAGE_SIZE = 20;

    public enum FeedOrder {
        ASC,
        DESC
    }

    public enum FeedOrderType {
        UPDATE,
        MATCH,
        RATE,
        COUPON_AMOUNT,
        PLAYED
    }

    public enum CouponType {
        ALL,
        COMBINE,
        SYSTEM
    }

    public enum EventType {
        ALL,
        FOOTBALL,
        BASKETBALL
    }

    /**
     * The defaults sort by UPDATE in DESC order until a setter changes them.
     */
    private FeedOrder order = FeedOrder.DESC;
    private FeedOrderType orderBy = FeedOrderType.UPDATE;
    private FilterParams filterParams;
    /**
     * Pages are numbered from 1, so that is the value both the initializer and clearPaging use.
     */
    private int pageNo = 1;
    private long lastTick = 0L;

    public FeedOrder getOrder() {
        return order;
    }

    public void setOrder(FeedOrder order) {
        this.order = order;
    }

    public FeedOrderType getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(FeedOrderType orderBy) {
        this.orderBy = orderBy;
    }

    public FilterParams getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(FilterParams filterParams) {
        this.filterParams = filterParams;
    }

    public int getPageNo() {
        return pageNo;
    }

    public long getLastTick() {
        return lastTick;
    }

    public void setLastTick(long lastTick) {
        this.lastTick = lastTick;
    }

    /**
     * Each call raises getTotalItemSize by PAGE_SIZE.
     */
    public void increasePageNo() {
        pageNo++;
    }

    /**
     * Back to the first page, with no cursor.
     */
    public void clearPaging() {
        pageNo = 1;
        lastTick = 0L;
    }

    /**
     * For example, with pageNo 3 the list expects 3 * 20 = 60 items before it asks for page 4.
     */
    public int getTotalItemSize() {
        return pageNo * PAGE_SIZE;
    }

    public SharingFilterDTO() {
    }

    protected SharingFilterDTO(Parcel in) {
        // Fields are read in the same order that writeToParcel writes them: order, orderBy,
        // filterParams, pageNo, lastTick.
        order = FeedOrder.values()[in.readInt()];
        orderBy = FeedOrderType.values()[in.readInt()];
        // A null filterParams written by writeParcelable comes back as null, which keeps the
        // no-filter case.
        filterParams = in.readParcelable(FilterParams.class.getClassLoader());
        pageNo = in.readInt();
        lastTick = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums are stored by ordinal, so reordering or removing constants changes what an already
        // written parcel reads back as.
        dest.writeInt(order.ordinal());
        dest.writeInt(orderBy.ordinal());
        dest.writeParcelable(filterParams, flags);
        dest.writeInt(pageNo);
        dest.writeLong(lastTick);
    }

    public static final Creator<SharingFilterDTO> CREATOR = new Creator<SharingFilterDTO>() {
        @Override
        public SharingFilterDTO createFromParcel(Parcel in) {
            return new SharingFilterDTO(in);
        }

        @Override
        public SharingFilterDTO[] newArray(int size) {
            return new SharingFilterDTO[size];
        }
    };

    /**
     * The filter options. The defaults (all coupons, all sports, any match count, no other option)
     * equal a filter that changes nothing.
     */
    public static class FilterParams implements Parcelable {

        private CouponType couponType = CouponType.ALL;
        private EventType eventType = EventType.ALL;
        /**
         * One value: the match count, 0 for any; 5 means five or more.
         */
        private ArrayList<Integer> eventCount = new ArrayList<>();
        /**
         * 0 waiting or resulted, 1 resulted today, 2 won ten times.
         */
        private ArrayList<Integer> miscOptions = new ArrayList<>();

        public FilterParams() {
            // Starting with [0] means a new filter matches any event count, as the defaults
            // require. The Parcel constructor does not call this one, so it gets no extra 0.
            eventCount.add(0);
        }

        protected FilterParams(Parcel in) {
            couponType = CouponType.values()[in.readInt()];
            eventType = EventType.values()[in.readInt()];
            // readList appends into the empty lists created by the field initializers, so the
            // restored lists hold exactly the written values.
            in.readList(eventCount, Integer.class.getClassLoader());
            in.readList(miscOptions, Integer.class.getClassLoader());
        }

        public CouponType getCouponType() {
            return couponType;
        }

        public void setCouponType(CouponType couponType) {
            this.couponType = couponType;
        }

        public EventType getEventType() {
            return eventType;
        }

        public void setEventType(EventType eventType) {
            this.eventType = eventType;
        }

        /**
         * Returns the live list rather than a copy, so a caller that changes it changes this
         * filter.
         */
        public List<Integer> getEventCount() {
            return eventCount;
        }

        public void setEventCount(int count) {
            // Clearing first keeps eventCount at a single value.
            eventCount.clear();
            eventCount.add(count);
        }

        public List<Integer> getMiscOptions() {
            return miscOptions;
        }

        public void putMiscFilterOption(Integer option) {
            // This guard keeps the list free of duplicates, which equals relies on when it
            // compares sizes and then uses containsAll.
            if (!miscOptions.contains(option)) {
                miscOptions.add(option);
            }
        }

        public void removeMiscFilterOption(Integer option) {
            // The Integer argument selects remove(Object), so the value is removed, not an index.
            // For example, removing 2 from [0, 2] leaves [0] instead of failing on index 2.
            miscOptions.remove(option);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FilterParams)) return false;
            FilterParams other = (FilterParams) o;
            // miscOptions are compared regardless of order, so [0, 2] equals [2, 0].
            return couponType == other.couponType && eventType == other.eventType
                    && eventCount.equals(other.eventCount)
                    && miscOptions.size() == other.miscOptions.size()
                    && miscOptions.containsAll(other.miscOptions);
        }

        @Override
        public int hashCode() {
            // miscOptions is left out of the hash, so two filters that differ only in option order
            // still hash alike, as equals requires.
            return 31 * (31 * couponType.hashCode() + eventType.hashCode()) + eventCount.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the same order that FilterParams(Parcel) reads.
            dest.writeInt(couponType.ordinal());
            dest.writeInt(eventType.ordinal());
            dest.writeList(eventCount);
            dest.writeList(miscOptions);
        }

        public static final Creator<FilterParams> CREATOR = new Creator<FilterParams>() {
            @Override
            public FilterParams createFromParcel(Parcel in) {
                return new FilterParams(in);
            }

            @Override
            public FilterParams[] newArray(int size) {
                return new FilterParams[size];
            }
        };
    }
}
