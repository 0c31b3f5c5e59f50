package app.monitor;

import app.util.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FocusEventStore {
    static String missingMessage;
    static String dumpTag;
    static String lookupTag;

    static {
		reload(false);
    }


    public static void reload(boolean cleanup) {
        if (cleanup) {
            reload(false);
        }
        dumpTag = TextStats.decodeString("");
        lookupTag = TextStats.decodeString("");
        missingMessage = TextStats.decodeString("");
    }


	private class EntryUpdater implements Observer {
		static String updateTag;
		static String updateMessage;

		static{
            reload(false);
		}

        public static void reload(boolean extra){
			if(extra){
				reload(false);
			}
			updateTag = TextStats.decodeString("");
			updateMessage = TextStats.decodeString("");
		}

        @Override
        public void update(Observable observable, Object payload) {
            try {
                if (payload == null){
                    return;
                }
                else if (!(payload instanceof TextStats)) {
                    return;
                }

                TextStats incoming = (TextStats) payload;
                // Do not record more than 15.
                if (entries.containsKey(incoming.getId()) || entries.size() < 15) {
                    entries.put(incoming.getId(), new TextStats(incoming.getId(), incoming.getLength(), incoming.getSymbols(), incoming.getLetters(), incoming.getDigits()));
                }
            } catch (Exception e) {
                Logger2.warn(updateMessage, updateTag, e);
                ErrorLogger.logException(e);
            }
        }

    }

    private Map entries = new HashMap<Integer, TextStats>();
    private final EntryUpdater updater = new EntryUpdater();
    private FocusObserver focusObserver;

    public String dump() {
        try {
            StringBuilder out = new StringBuilder();
            for (Object obj : entries.values()) {
                TextStats item = (TextStats) obj;
                out.append(item.getId());
                out.append("");
                out.append(item.getLength());
                out.append("");
                out.append(item.getSymbols());
                out.append("");
                out.append(item.getLetters());
                out.append("");
                out.append(item.getDigits());
                out.append("");
            }
            return out.toString();
        } catch (Exception ex) {
            Logger2.error(lookupTag, dumpTag, ex);
            ErrorLogger.logException(ex);
        }
        return "";
    }

    public FocusEventStore() {
        focusObserver = new FocusObserver();
        focusObserver.addObserver(updater);
    }

    public void release(){
        focusObserver.deleteObservers();
        focusObserver = null;
    }

    public FocusObserver getObserver() {
        if (focusObserver == null) {
            Logger2.warn(lookupTag, missingMessage);
        }
        return focusObserver;
    }

    public void clear() {
        entries.clear();
    }
}
