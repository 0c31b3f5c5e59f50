/*
 * Polls network state every 100 ms on NetworkMonitor.handler until a connection with at least one
 * link address exists. It then starts the DSC fetch if an application is set and fetching hasn't
 * completed, and ends polling; an exception also ends it, since nothing is re-posted.
 */
package app.monitor;

import com.lormeto.cyfsecurity.CYFMonitor;

class DscRetryTask implements Runnable {
    @Override
    public void run() {
        try{
            if (NetworkMonitor.linkProperties != null && NetworkMonitor.isNetworkConnected() && !NetworkMonitor.linkProperties.getLinkAddresses().isEmpty()) {
                if(NetworkMonitor.application != null && !CYFMonitor._isDSCFetchingCompleted()){
                    CYFMonitor._fetchOrRefreshDSC(false, NetworkMonitor.application);
                }
                NetworkMonitor.handler.removeCallbacks(this);
                NetworkMonitor.unregisterCallback();
            } else {
                NetworkMonitor.handler.postDelayed(this, 100);
            }
        } catch (Exception e) {
        }
    }
}
