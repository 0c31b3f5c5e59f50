/*
 * Collects a feedback form of first name, last name, email, comments and topic, and posts it as a
 * URL-encoded form to the URL that the ChoiceData application object supplies. onCreate binds the
 * views, fills the topic spinner from a string array and builds topicMap, which turns the
 * spinner's display text into the topic code sent to the server. A submit tap checks connectivity,
 * then validates, then shows a progress dialog while an AsyncTask runs feedbackSubmit off the main
 * thread. A Handler bound to the main thread then dismisses that dialog and shows a thank-you
 * dialog whose button returns to HomeActivity.
 */
package com.drabenix.android.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.ui.fragment.ActionBarFragment;
import com.drabenix.android.util.AnalyticsUtil;
import com.drabenix.android.util.AndroidUtil;
import com.drabenix.android.util.TextUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackActivity extends FragmentActivity
{

    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private EditText emailEdit;
    private EditText commentsEdit;
    private Spinner topicSpinner;
    private Button submitButton;
    /**
     * Keys are the spinner's localized labels and values are the topic codes posted to the server;
     * a label with no entry falls back to "other" in feedbackSubmit.
     */
    private HashMap<String, String> topicMap;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        // The click listener built here reads topicSpinner only when tapped, after onCreate has
        // finished, so it does not matter that setupTopicSpinner runs afterwards.
        setupControls();
        setupTopicSpinner();
        setupTopicMap();
        setupActionBar();
        AnalyticsUtil.trackPageView(getApplication(), TextUtil.getNameFromPkg(getLocalClassName()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        // The menu is inflated before super is called, and returning true makes it display.
        inflater.inflate(R.menu.feedback_menu_items, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    private void setupActionBar()
    {
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.feedback_actionbar);
        actionBarFragment.setTitle(getString(R.string.feedback_description));
        actionBarFragment.setActionButtonIds(null);
    }

    private void setupTopicSpinner()
    {
        topicSpinner = (Spinner) findViewById(R.id.feedback_topic_spinner);
        // Spinner items come from R.array.feedback_topics, and getSelectedItem().toString() later
        // gives this same text as the topicMap key, so the array entries and the string resources
        // used as map keys must match exactly for a lookup to find a code.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.feedback_topics, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        topicSpinner.setAdapter(adapter);
    }

    private void setupTopicMap()
    {
        topicMap = new HashMap<String, String>();
        // The placeholder entry maps to the localized text of R.string.other, not to the literal
        // code used by the other entries.
        topicMap.put(getString(R.string.select_a_topic),
                getString(R.string.other));
        topicMap.put(
                getString(R.string.choice_privileges),
                "choiceprivileges");
        topicMap.put(
                getString(R.string.question_about_a_hotel),
                "question");
        topicMap.put(
                getString(R.string.choice_customer_support),
                "custsupport");
        topicMap.put(
                getString(R.string.android_app_question),
                "other");
        // A literal "Other" key covers a spinner label that is not looked up from a string
        // resource here.
        topicMap.put("Other", "other");
    }

    private void setupControls()
    {
        this.firstNameEdit = (EditText) findViewById(R.id.feedback_firstname_edittext);
        this.lastNameEdit = (EditText) findViewById(R.id.feedback_lastname_edittext);
        this.emailEdit = (EditText) findViewById(R.id.feedback_email_edittext);
        this.commentsEdit = (EditText) findViewById(R.id.feedback_comments_edittext);
        this.submitButton = (Button) findViewById(R.id.feedback_submit_button);

        // Holds the same object as FeedbackActivity.this, so the anonymous listener can reach the
        // private fields and pass a Context.
        final FeedbackActivity activity = this;

        final View.OnClickListener submitClickListener = new View.OnClickListener() {

            public void onClick(View v)
            {
                // Connectivity is checked before anything is read, so an offline tap shows only
                // the no-internet dialog and skips validation.
                if (!AndroidUtil.isOnline(activity))
                {
                    showErrorDialog();
                    return;
                }

                // Field values are copied into final locals on the main thread so that the
                // background task never touches the views.
                final String first = activity.firstNameEdit.getText().toString();
                final String last = activity.lastNameEdit.getText().toString();
                final String email = activity.emailEdit.getText().toString();
                final String comments = activity.commentsEdit.getText().toString();
                final String topic = activity.topicSpinner.getSelectedItem().toString();

                // Only email and comments are validated; names and topic are never rejected, and
                // feedbackSubmit fills empty ones with placeholders.
                List<Integer> msgs = vaildateSubmission(email, comments);

                // Each message id is resolved to text and joined with newlines into a single long
                // toast; for example, empty comments plus the email "abc" produce two lines.
                if (msgs != null && msgs.size() > 0)
                {
                    StringBuilder sb = new StringBuilder();
                    for (Integer msg : msgs)
                    {
                        sb.append(FeedbackActivity.this.getString(msg));
                        sb.append("\n");
                    }

                    final Toast toast = Toast.makeText(FeedbackActivity.this.getBaseContext(), sb.toString(), Toast.LENGTH_LONG);
                    toast.show();
                }
                else
                {
                    // The last argument makes the progress dialog indeterminate, and it stays up
                    // until the handler dismisses it.
                    final ProgressDialog dialogSubmitProgress = ProgressDialog.show(
                            activity, null, FeedbackActivity.this.getString(R.string.submitting_feedback), true);

                    // Because the Handler is created here on the main thread, it binds to the main
                    // Looper, and handleMessage runs on the UI thread even though the message is
                    // sent from doInBackground.
                    final Handler handler = new Handler()
                    {
                        @Override
                        public void handleMessage(Message msg)
                        {
                            // Any exception from dismiss is logged and swallowed, so the thank-you
                            // dialog below is still built and shown.
                            try
                            {
                                dialogSubmitProgress.dismiss();
                            }
                            catch (Exception e)
                            {
                                Log.e("chandroid", "Orientation change in WebView: " + e, e);
                            }

                            // bring up dialog
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                            alertDialog.setTitle(null);
                            alertDialog.setMessage(FeedbackActivity.this.getString(R.string.thank_you_for_your_feedback));
                            alertDialog.setNeutralButton(
                                    FeedbackActivity.this.getString(R.string.ok),
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            Intent startActivityIntent = new Intent(FeedbackActivity.this.getApplicationContext(), HomeActivity.class);
                                            // With CLEAR_TOP plus SINGLE_TOP, if HomeActivity is
                                            // already in the task then the activities above it,
                                            // including this one, are finished, and the existing
                                            // instance receives the intent instead of a new one
                                            // being created.
                                            startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            FeedbackActivity.this.startActivity(startActivityIntent);
                                        }
                                    });
                            alertDialog.show();

                        }
                    };

                    // feedbackSubmit catches its checked exceptions itself, so the handler
                    // message, and with it the thank-you dialog, is sent after both a successful
                    // and a failed post.
                    AsyncTask<Void, Void, Void> async = new AsyncTask<Void, Void, Void>()
                    {
                        @Override
                        protected Void doInBackground(Void... arg0)
                        {
                            FeedbackActivity.this.feedbackSubmit(first, last, email, topic, comments);
                            handler.sendEmptyMessage(0);
                            return null;
                        }
                    };

                    async.execute();
                }
            }
        };
        submitButton.setOnClickListener(submitClickListener);

    }

    /**
     * Never returns null, only a possibly empty list. Comments must be 1 to 1024 characters, so a
     * 1025-character text adds the length message.
     */
    private List<Integer> vaildateSubmission(String email, String comments)
    {
        List<Integer> msgs = new ArrayList<Integer>();

        // comments check
        if (comments == null || comments.length() == 0)
        {
            msgs.add(R.string.you_must_provide_some_comments);
        }
        else if (comments.length() > 1024)
        {
            msgs.add(R.string.comments_are_limited_to_1024_characters);
        }

        // True here only means the email is non-empty; an empty email skips the check and is
        // accepted. A non-empty one needs an '@' and a '.' anywhere, so "a.b@c" passes and "a@b"
        // fails.
        boolean isValidEmail = (email != null && email.length() > 0);
        if (isValidEmail)
        {
            // very naive, just check for '@' and '.'
            if (!email.contains("@") || !email.contains("."))
            {
                msgs.add(R.string.you_must_provide_a_valid_email_address);
            }
        }

        return msgs;
    }

    /**
     * Runs on the AsyncTask's worker thread and reads topicMap and the application object, never
     * the views.
     */
    private void feedbackSubmit(String first, String last, String email, String t, String comments)
    {
        // Empty fields are replaced with placeholder strings so that the server always receives a
        // value; values are not trimmed, so a lone space is sent as it is.
        if (first.length() == 0)
        {
            first = this.getString(R.string.unknown);
        }
        if (last.length() == 0)
        {
            last = this.getString(R.string.unknown);
        }
        if (email.length() == 0)
        {
            email = this.getString(R.string.unknown_email);
        }
        if (t.length() == 0)
        {
            t = this.getString(R.string.unknown);
        }

        // For example, the label R.string.question_about_a_hotel maps to "question", while a label
        // missing from the map yields null and becomes "other".
        String topic = topicMap.get(t);
        if (topic == null || topic.length() == 0)
        {
            topic = "other";
        }

        BufferedReader rd = null;
        try
        {
            ChoiceData app = (ChoiceData) getApplication();
            HttpClient client = new DefaultHttpClient();
            String postURL = app.getFeedbackSubmitURL();

            HttpPost postRequest = new HttpPost(postURL);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("nameFirst", first));
            params.add(new BasicNameValuePair("nameLast", last));
            params.add(new BasicNameValuePair("email", email));
            params.add(new BasicNameValuePair("topic", topic));
            params.add(new BasicNameValuePair("text", comments));

            // The UrlEncodedFormEntity constructor can throw UnsupportedEncodingException, which
            // is caught below.
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params);
            postRequest.setEntity(formEntity);

            // execute blocks on the network until the response arrives, which is why this method
            // must stay off the main thread.
            HttpResponse response = client.execute(postRequest);
            rd = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()), 8192);

            // The response body is read only when debug logging is enabled for the tag; otherwise
            // the reader is opened and then closed unread.
            if (Log.isLoggable("chandroid", Log.DEBUG))
            {
                StringBuffer sb = new StringBuffer("");
                String line;
                String newline = System.getProperty("line.separator");
                while ((line = rd.readLine()) != null)
                {
                    sb.append(line + newline);
                }
                Log.d("chandroid", "feedback submit response: " + sb.toString());
            }

        }
        catch (UnsupportedEncodingException e)
        {
            Log.e("chandroid", "Caught exception encoding parameters", e);
        }
        catch (ClientProtocolException e)
        {
            // This catch must come before the IOException catch, because ClientProtocolException
            // is a subclass of IOException.
            Log.e("chandroid", "Caught exception with http protocol", e);
        }
        catch (IOException e)
        {
            Log.e("chandroid", "Caught IO Exception posting data", e);

            // This runs on the background thread, which has no Looper for a Toast.
            runOnUiThread(new Runnable()
            {
                public void run()
                {
                    final Toast toast = Toast.makeText(FeedbackActivity.this.getBaseContext(), R.string.io_error, Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        }
        finally
        {
            // rd stays null when the failure happened before a response was received, and then the
            // close is skipped.
            if (rd != null)
            {
                try
                {
                    rd.close();
                }
                catch (IOException e)
                {
                    Log.e("chandroid", "Caught exception trying to close reader", e);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean consumed = false;

        // Only the support item is handled here; any other item goes to super, and its result is
        // returned.
        if (item.getItemId() == R.id.feedback_menu_support)
        {
            AnalyticsUtil.trackLink(getApplication(), "feedback support icon pressed");
            Intent i = new Intent(this, SupportActivity.class);
            startActivity(i);
            consumed = true;
        }
        else
        {
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    /**
     * Both the OK button and the cancel listener do nothing, so closing the dialog leaves the form
     * exactly as typed for a later retry.
     */
    private void showErrorDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.na_no_internet_message)
                .setCancelable(true)
                .setPositiveButton(R.string.na_ok_button, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            public void onCancel(DialogInterface dialog)
            {
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

}
