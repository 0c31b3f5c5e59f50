/*
 * True only when both the hotel and the response's client file are flagged as direct-pay
 * participants; a null hotel, response or client file yields false.
 */
package app.checkout2;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.response.ClientFileResponse;

public class DirectPayChecks {

    public static boolean hasDirectPay(HotelInfo hotel, ClientFileResponse clientFileResponse){
        return (hotel != null) && hotel.isDirectPayParticipant() && (clientFileResponse != null) &&
                (clientFileResponse.getClientFile() != null) && clientFileResponse.getClientFile().isDirectPayParticipant();

    }
}
