/*
 * Stacks one RoomDetailsView per room of a checkout in a vertical list. setData stores the
 * checkout and fee listener and rebuilds the children. Every room view gets the checkout-wide fee
 * list and the same listener, and is bound with its toolbar menu turned off.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;

public class ReservationRoomDetailsView extends LinearLayout {

    private Checkout checkout;
    private RoomDetailsView.FeeListener feeListener;
    private Context context;

    private void populateRooms() {
        // Because the children are removed first, existingRoomCount is zero and each room is built
        // as a new view.
        removeAllViews();
        final int roomCount = checkout.getRooms().size();

        int i = 0;
        int existingRoomCount = getChildCount();
        for (RoomStayDetails room : checkout.getRooms()) {
            if (i < existingRoomCount) {
                RoomDetailsView rdv = (RoomDetailsView) getChildAt(i);
                rdv.setFeeListener(feeListener);
                rdv.setRoom(room, checkout.getFees(), i, roomCount, false);
            } else {
                // A room without its own currency takes the checkout's so its amounts can be
                // formatted; this changes the room object held by the checkout.
                if (room.getCurrency() == null) {
                    room.setCurrency(checkout.getCurrency());
                }
                RoomDetailsView roomView = new RoomDetailsView(context, room, checkout.getFees(), checkout.getTaxes(),
                        i, roomCount, false);
                roomView.setFeeListener(feeListener);
                addView(roomView);
            }
            i++;
        }
    }

    public ReservationRoomDetailsView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public ReservationRoomDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public void setData(Checkout checkout, RoomDetailsView.FeeListener feeListener) {
        this.checkout = checkout;
        this.feeListener = feeListener;
        populateRooms();
    }
}
