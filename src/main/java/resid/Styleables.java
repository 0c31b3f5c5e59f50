package resid;

import com.drabenix.android.R;

public final class Styleables
{
	public static final int[] ReservationHotelInfoView = R.styleable.ReservationHotelInfoView;
	public static final int ReservationHotelInfoView_galleryEnabled = R.styleable.ReservationHotelInfoView_galleryEnabled;
	public static final int ReservationHotelInfoView_screenName = R.styleable.ReservationHotelInfoView_screenName;
	public static final int[] ReservationStayInfoView = R.styleable.ReservationStayInfoView;
	public static final int ReservationStayInfoView_showLabels = R.styleable.ReservationStayInfoView_showLabels;
}
