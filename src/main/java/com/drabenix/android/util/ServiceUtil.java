package com.drabenix.android.util;

import android.util.Log;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.dto.ReservationDTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Utility class for communicating with the hotel services.
 *
 */
public class ServiceUtil implements ChoiceService {
	
	
	public ServiceUtil(){		
	}
	
	
    /**
     * This is a common method called by other entries in the ServiceUtil class.  Takes care of 
     * creating a request, making the actual call to the service and returning the response. 
     * @param url - The service URL
     * @param pAUsername - The proxy auth username in the event we need to pass it.
     * @param pAPassword - The proxy auth password in the event we need to pass it.
     * @return - The string response from the service, or an empty string if there was no
     * 			content or the request could not be made.
     * @throws IOException
     */
	private String executeRequest(String url, String pAUsername, String pAPassword) throws IOException{	
		// A new client is built for every call and shut down in the finally block, so no
		// connection is reused between requests.
		Log.v("chandroid", "loading url: " + url);
        DefaultHttpClient httpclient = null;
		HttpGet httpget = null;
		InputStream instream = null;
		try{
			 httpclient = new DefaultHttpClient();
		     httpget = new HttpGet();
		     URI uri = new URI(url);
		     httpget.setURI(uri);

            // Credentials are attached only when both username and password are non-empty. The
            // scope is the proxy this request is routed through, so only that proxy's challenge
            // gets them; with no proxy on the route none are set.
            if(pAUsername != null && pAUsername.length() > 0
                    && pAPassword != null && pAPassword.length() > 0){
                HttpHost proxy = httpclient.getRoutePlanner().determineRoute(new HttpHost(uri.getHost(), uri.getPort(), uri.getScheme()), httpget, null).getProxyHost();
                if(proxy != null) httpclient.getCredentialsProvider().setCredentials(new AuthScope(proxy.getHostName(), proxy.getPort()),
                                                                           new UsernamePasswordCredentials(pAUsername, pAPassword));
            }
          
		     HttpResponse response = httpclient.execute(httpget);
		     int statusCode = response.getStatusLine().getStatusCode();
		     // A 407 becomes ProxyAuthException before any body is read. Every other status,
		     // including error codes, falls through and its body is returned as text.
		     if(statusCode == 407){//proxy auth req.
                 throw new ProxyAuthException();
             }
             statusCode = response.getStatusLine().getStatusCode();
		     HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // The reader uses the platform default charset. With no entity the method
                    // skips to the final empty-string return.
                    instream = entity.getContent();

                    // adjusting buffered reader to 8k
                    BufferedReader reader = new BufferedReader(new InputStreamReader(instream), 8192);
                    StringBuffer retStr = new StringBuffer("");
                    // Every line, the last included, gets the platform separator appended.
                    // Original line endings are normalized, and a non-empty body always ends with
                    // a separator.
                    String newLine = System.getProperty("line.separator");
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // using stringbuffer as append performs better than string concat
                        retStr.append(line).append(newLine);
                    }
                    return retStr.toString();
                }
		}
        catch(ClientProtocolException | HttpException e){
        	// A protocol error or malformed URL returns an empty string, the same value as an
        	// empty body or a handled command, so callers cannot tell these apart.
        	Log.e("chandroid", "ClientProtocolException", e);
            return "";
        }catch(URISyntaxException e){
        	Log.e("chandroid", "URISyntaxException", e);
            return "";
        }catch(IOException  e){
            // I/O failures are logged and rethrown rather than turned into an empty string.
            Log.e("chandroid", "IOException", e);
            throw e;
        }catch(RuntimeException e){
            // drop the connection on unexpected failures
            if(httpget != null) httpget.abort();
            throw e;
        }finally{
            // Runs on every exit, including the early returns from the catch blocks. A failed
            // close is ignored so it cannot replace the result or the exception already in flight.
            if(instream != null){
                try{
                    instream.close();
                }catch (IOException e){
                	//ignore
                }
            }
            if(httpclient != null) httpclient.getConnectionManager().shutdown();
        }
        // Reached only when the response carries no entity.
        return "";
	}
	
    /**
     * Treats the search text as a host-switch command when the data object allows it. Names match
     * case-insensitively. Returns true when a command was recognized and applied, which makes the
     * caller skip the search, and false for ordinary search text.
     */
    private boolean handleServiceChanges(String poi, ChoiceData choiceData) {
        // determine if the test host is being changed.
        if (choiceData == null || !choiceData.isAllowChangingServices()){
            return false;
        }

        // From here on poi must be non-null.
        if (poi.equalsIgnoreCase("prod proxy")) {
            // RESTful URL for production
            choiceData.setServiceBaseURL("http://restapi.prod.example/OpenAPI");
            return true;
        }
        else if (poi.equalsIgnoreCase("qa proxy")) {
            choiceData.setServiceBaseURL("http://api.qa.example/OpenAPI");
            return true;
        }
        else if (poi.equalsIgnoreCase("dev proxy")) {
            choiceData.setServiceBaseURL("http://api.dev.example:7101/OpenAPI");
            return true;
        }
        else if (poi.toLowerCase().startsWith("set proxy ")) {
            int len = "set proxy ".length();
            String val = poi.substring(len);
            choiceData.setServiceBaseURL(val);
            return true;
        }
        else if (poi.equalsIgnoreCase("prod webview")) {
            choiceData.setPromoURL("http://www.prod.example/ires/en-us/mobile/Promotions?view=android");
            choiceData.setFeedbackSubmitURL("http://www.prod.example/ires/en-US/html/EmailSupportConfirmation");
            choiceData.setGalleryBaseURL("http://www.prod.example/media/eBrochure");
            return true;
        }
        else if (poi.equalsIgnoreCase("qa webview")) {
            choiceData.setPromoURL("http://www.qa.example/ires/en-us/mobile/Promotions?view=android");
            choiceData.setFeedbackSubmitURL("http://www.qa.example/ires/en-US/html/EmailSupportConfirmation");
            choiceData.setGalleryBaseURL("http://www.qa.example/media/eBrochure");
            return true;
        }
        else if (poi.equalsIgnoreCase("dev webview")) {
            choiceData.setPromoURL("http://www.dev.example/ires/en-us/mobile/Promotions?view=android");
            choiceData.setFeedbackSubmitURL("http://www.dev.example/ires/en-US/html/EmailSupportConfirmation");
            choiceData.setGalleryBaseURL("http://www.dev.example/media/eBrochure");
            return true;
        }
        else if (poi.toLowerCase().startsWith("set webview ")) {
            int len = "set webview ".length();
            String val = poi.substring(len);
            choiceData.setPromoURL(val + "/ires/en-us/mobile/Promotions?view=android");
            choiceData.setFeedbackSubmitURL(val + "/ires/en-US/html/EmailSupportConfirmation");
            choiceData.setGalleryBaseURL(val + "/media/eBrochure");
            return true;
        }
        else if (poi.equalsIgnoreCase("prod mobile")) {
            choiceData.setSearchBaseURL("http://m.prod.example");
            choiceData.setAmenitiesBaseURL("http://m.prod.example");
            choiceData.setCpLoginURL("https://m.prod.example/cpacct?source=android&hidetool=true");
            return true;
        }
        else if (poi.equalsIgnoreCase("qa mobile")) {
            choiceData.setSearchBaseURL("http://m.qa.example");
            choiceData.setAmenitiesBaseURL("http://m.qa.example");
            choiceData.setCpLoginURL("https://m.qa.example/cpacct?source=android&hidetool=true");
            return true;
        }
        else if (poi.equalsIgnoreCase("dev mobile")) {
            choiceData.setSearchBaseURL("http://m.dev.example");
            choiceData.setAmenitiesBaseURL("http://m.dev.example");
            choiceData.setCpLoginURL("https://m.dev.example/cpacct?source=android&hidetool=true");
            return true;
        }
        else if (poi.toLowerCase().startsWith("set mobile ")) {
            int len = "set mobile ".length();
            String val = poi.substring(len);
            choiceData.setSearchBaseURL(val);
            choiceData.setAmenitiesBaseURL(val);
            choiceData.setCpLoginURL(val + "/cpacct?source=android&hidetool=true");
            return true;
        }

        return false;
    }

    /**
     * Using user input (a POI), returns a list of places with those search 
     * criteria using a REST service to query the property code locator
     * list.  Calling method is expected to query that data structure for 
     * more info based on the response from this call.  See property code 
     * locator for more info about the datastructure.
     * 
     * @param poi - Criteria given from a user - may be a city, state, address,
     * 			coordin or zip code. 
     * @param choiceData - The global data object.  Used to switch service
     * 			hosts when the input is a service change command.
     * @return - The response from the service, or an empty string if the
     * 			input was a service change command.
     */
	@Override
	public String callPlaceServiceWithPOI(String poi, String serviceBaseURL, String pAUsername, String pAPassword, ChoiceData choiceData) throws IOException{
		// Commands are checked before any URL is built, so a recognized command never reaches the
		// network.
		if(handleServiceChanges(poi, choiceData)){
			return "";
		}
		StringBuilder uri = new StringBuilder();
    	uri.append(serviceBaseURL);
    	uri.append("/v1/place/-/");
        // Surrounding whitespace is trimmed and each space becomes '+': " Denver  CO " gives
        // "Denver++CO". Other characters that are reserved or illegal in a URI are percent-encoded.
        uri.append(URLEncoder.encode(poi.trim(), "UTF-8"));//all delims need to be plus signs
    	uri.append("?accept=");
    	uri.append("json");
    	uri.append("&interpret=unparsed");
		
		String page = executeRequest(uri.toString(), pAUsername, pAPassword);
		return page;
	}
	
	 /**
     * Using a postal code, returns a list of places in that postal area
     * using a REST service to query the property code locator list.
     * 
     * @param poi - The postal code given by the user.
     * @return - The response from the service.
     */
	@Override
	public String callPlaceServiceWithZip(String poi, String serviceBaseURL, String pAUsername, String pAPassword ) throws IOException{
		StringBuilder uri = new StringBuilder();
    	uri.append(serviceBaseURL);
    	uri.append("/v1/place/PostalArea/");
        // Appended without trimming. Characters that are reserved or illegal in a URI path,
        // including spaces, are percent-encoded.
        uri.append(URLEncoder.encode(poi, "UTF-8").replace("+", "%20"));
    	uri.append("?accept=");
    	uri.append("json");
    	uri.append("&interpret=unparsed");
    	
    	String page = executeRequest(uri.toString(), pAUsername, pAPassword);
		return page;
		
	}
	
    /**
     * Using the coordinates, search radius, stay dates, occupancy and rate
     * code of a <code>ReservationDTO</code>, returns a list of places around
     * that location using a REST service to query the property code
     * locator list.
     * 
     * @param res - The reservation holding everything needed to build the URI.
     * @param pAUsername
     * @param pAPassword
     * @return - The response from the service.
     * @throws IOException
     */
	@Override
	public String callPlaceWithGeoLocation(ReservationDTO res, String serviceBaseURL, String pAUsername, String pAPassword) throws IOException {
    	String page = null;
    	StringBuilder uri = new StringBuilder();
    	uri.append(serviceBaseURL);
    	uri.append("/v1/place/GeographicLocation/");
        
        // The path is "lat,long", then the radius with a literal m suffix: 39.7, -104.9 and 25
        // give "/GeographicLocation/39.7,-104.9?distance=25m".
        uri.append(res.getPoiLat());
        uri.append(",");
        uri.append(res.getPoiLong());
    	uri.append("?distance=");
    	uri.append(res.getSearchRadius());
    	uri.append("m");
    	
    	uri.append("&accept=");
    	uri.append("json");
    	
    	uri.append("&arrivalDate=" + DateUtil.getDateMmddyy(res.getCheckin()));
    	uri.append("&departureDate=" + DateUtil.getDateMmddyy(res.getCheckout()));
    	uri.append("&adults=" + res.getAdultocc());
    	uri.append("&minors="+  res.getChildocc());
    	uri.append("&ratePlan=" + res.getRateCode());
    	uri.append("&addDetail=hotelBrand");
    	uri.append("&addDetail=hotelPhone");
    	
    	uri.append("&include=Hotel"); //this gets additional hotel info

    	// getRateCode() must be non-null here. Only the SRD plan also asks for redemption tiers.
    	if(res.getRateCode().equals("SRD")){
            uri.append("&addDetail=hotelRedemptionTiers");
    	}
    	
    	page = executeRequest(uri.toString(), pAUsername, pAPassword);
    	
		return page;
	}

    /**
     * Using a property code, builds a url that is used to perform 
     * an HTTP GET via <code>executeRequest</code>.  The return value will 
     * be in JSON as the url has dictated this. 
     * 
     * @param propertyCode
     * @param pAUsername
     * @param pAPassword
     * @return - The hotel summary from the service.
     * @throws IOException
     */
	@Override
	public String callHotelSvcWithHotelCode(String propertyCode, String serviceBaseURL, String pAUsername, String pAPassword) throws IOException {
	 	StringBuilder uri = new StringBuilder();
    	uri.append(serviceBaseURL);
    	uri.append("/v1/hotel/");
    	// Inserted as a path segment without encoding.
    	uri.append(propertyCode);
    	uri.append("/summary?accept=");
    	uri.append("json");

    	String page = executeRequest(uri.toString(), pAUsername, pAPassword);
		return page;
	}

    /**
     * Using a list of hotel ids, builds a url that is used to perform
     * an HTTP GET via <code>executeRequest</code> for the amenities of
     * those hotels.
     * 
     * @param hotelIds
     * @param pAUsername
     * @param pAPassword
     * @return - The response from the service, or an empty string if no
     * 			hotel ids were given.
     * @throws IOException
     */
    @Override
    public String getAmenities(List<String> hotelIds, String serviceBaseURL, String pAUsername, String pAPassword) throws IOException {
        String page = "";

        // A null or empty list returns an empty string without making a request.
        if(hotelIds == null || hotelIds.size() == 0){
            return page;
        }
	 	StringBuilder uri = new StringBuilder();
    	uri.append(serviceBaseURL);
        // This path has no version segment and no accept parameter, unlike the other calls.
        uri.append("/hotel.amenities?");
        int cnt = hotelIds.size();
        // Each id becomes its own hotel parameter joined by '&': [A1, B2] gives
        // "hotel=A1&hotel=B2", with no trailing separator.
        for(int i = 0; i < cnt; i++){
            uri.append("hotel=");
            uri.append(hotelIds.get(i));

            if(cnt > i + 1){
                uri.append("&");
            }
        }
        page = executeRequest(uri.toString(), pAUsername, pAPassword);
		return page;
	}


    /**
     * Fetches the account record for a special rate id as JSON. The id is used as a path segment
     * without encoding.
     */
    @Override
    public String lookupSpecialRateCode(String specialRateID, String choiceServiceBaseURL, String pAUsername, String pAPassword) throws IOException {

        StringBuilder uri = new StringBuilder();
        uri.append(choiceServiceBaseURL);
        uri.append("/v1/account/");
        uri.append(specialRateID);
        uri.append("?accept=");
        uri.append("json");

        String page = executeRequest(uri.toString(), pAUsername, pAPassword);

        return page;
    }

}
