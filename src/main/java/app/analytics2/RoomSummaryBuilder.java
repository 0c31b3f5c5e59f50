/*
 * Flattens the rooms chosen for a reservation into three pipe-separated analytics values written
 * into a caller-supplied map: room codes, a per-room nightly rate and a per-room capacity flag.
 * fillRoomSummary walks the rooms once and appends one segment per room to each of three builders,
 * so the nth segment of every value describes the same room. The reservation's rate code decides
 * whether rates are points or a before-tax cash amount, so every room uses the same form.
 */
package app.analytics2;

import app.checkout2.RoomDisplayUtil;

import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.android.model.RoomInfoKt;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class RoomSummaryBuilder {


    /**
     * Convert a list of rooms, rate plan, and exceeded capacity information into the analytics items
     * LandeVo, RoomCodes and ErrorCode
     * @param rooms list of rooms selected
     * @param reservation current reservation
     * @param analyticsItems map the items are put into
     */
    public static void fillRoomSummary(List<RoomInfo> rooms, Reservation reservation, Map<String, String> analyticsItems) {
        // With no rooms only RoomCodes and LandeVo are set to NA. ErrorCode is not written, so any
        // value already in the map for that key stays.
        if (rooms == null || rooms.isEmpty()) {
            analyticsItems.put("RoomCodes", "NA");
            analyticsItems.put("LandeVo", "NA");
            return;
        }

        StringBuilder ratesBuilder = new StringBuilder();
        StringBuilder roomBuilder = new StringBuilder();
        StringBuilder exceededBuilder = new StringBuilder();
        boolean firstRoom = true;

        for (RoomInfo roomInfo : rooms) {

            // A separator goes before every segment but the first, which keeps the three values
            // aligned: rooms A and B give RoomCodes "A|B".
            if (!firstRoom) {
                ratesBuilder.append('|');
                roomBuilder.append('|');
                exceededBuilder.append('|');
            }

            // The reservation must be non-null whenever rooms is non-empty, because its rate code
            // is read once per room.
            if (RatePlanCodes.isSrd(reservation.getRateCode())) {
                appendPointsRate(roomInfo, ratesBuilder, roomBuilder);
            } else {
                appendBeforeTaxRate(roomInfo, ratesBuilder, roomBuilder);
            }
            appendExceededStatus(roomInfo, reservation, exceededBuilder);

            firstRoom = false;
        }

        analyticsItems.put("RoomCodes", roomBuilder.toString());
        analyticsItems.put("LandeVo", ratesBuilder.toString());
        analyticsItems.put("ErrorCode", exceededBuilder.toString());
    }

    private static void appendBeforeTaxRate(RoomInfo roomInfo, StringBuilder ratesBuilder, StringBuilder roomBuilder) {
        // A null charge yields NA. A charge with no average nightly rate appends nothing and
        // leaves an empty segment between separators. ROUND_DOWN truncates toward zero, so 129.99
        // is logged as 129.
        RoomStayCharges charges = RoomInfoKt.getLowestRoomStayCharges(roomInfo);

        if (charges != null) {
            BigDecimal beforeTaxAvgNightlyRate = charges.getAvgNightlyBeforeTax();

            if (beforeTaxAvgNightlyRate != null) {
                ratesBuilder.append(beforeTaxAvgNightlyRate.setScale(0, BigDecimal.ROUND_DOWN).toPlainString());
            }
        } else {
            ratesBuilder.append("NA");
        }

        roomBuilder.append(roomInfo.getRoom().getCode());
    }

    private static void appendPointsRate(RoomInfo roomInfo, StringBuilder ratesBuilder, StringBuilder roomBuilder) {
        RoomStayCharges pointsCharges = RoomInfoKt.getPointsRoomStayCharges(roomInfo);
        RoomStayCharges pointsPlusCashCharges = RoomInfoKt.getPointsPlusCashRoomStayCharges(roomInfo);

        // Points-plus-cash charges take precedence over points-only charges, so 5000 points plus
        // 45.80 becomes "5000+45". The points part is appended in BigDecimal's own form, without
        // truncation.
        if (pointsPlusCashCharges != null) {
            BigDecimal pointsAvgNightlyRate = pointsPlusCashCharges.getAvgNightlyPoints();
            BigDecimal beforeTaxAvgNightlyRate = pointsPlusCashCharges.getAvgNightlyBeforeTax();

            if (pointsAvgNightlyRate != null && beforeTaxAvgNightlyRate != null) {
                ratesBuilder.append(pointsAvgNightlyRate);
                ratesBuilder.append("+");
                ratesBuilder.append(beforeTaxAvgNightlyRate.setScale(0, BigDecimal.ROUND_DOWN).toPlainString());
            }
        } else if (pointsCharges != null) {
            BigDecimal pointsAvgNightlyRate = pointsCharges.getAvgNightlyPoints();
            if (pointsAvgNightlyRate != null) {
                ratesBuilder.append(pointsAvgNightlyRate);
            }
        } else {
            ratesBuilder.append("NA");
        }

        roomBuilder.append(roomInfo.getRoom().getCode());
    }

    private static void appendExceededStatus(RoomInfo roomInfo, Reservation reservation, StringBuilder exceededBuilder) {
        if (RoomDisplayUtil.exceedsCapacityWithExtraBed(reservation, roomInfo)) {
            exceededBuilder.append("exceeded");
        } else {
            exceededBuilder.append("NA");
        }
    }

    /**
     * Builds a room:adults|children key; room 1 with 2 adults and no children gives "1:2|0".
     */
    static String formatOccupancyKey(int roomNumber, Reservation reservation) {
        return String.format("%d:%d|%d", roomNumber, reservation.getAdultocc(), reservation.getChildocc());
    }

}
