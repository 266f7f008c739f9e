/*
 * Builds a URL-encoded form from the player's name, score and region plus the two table names
 * fixed at construction, then POSTs it to m_url on a fresh thread. Each call starts its own
 * thread, so the caller never waits on the network. The reply is read whole as UTF-8 text and
 * handed back through the caller's Handler.
 */
package com.gardevo.stone.countingsheep;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a finished level to the leaderboard server at m_url, as one form POST off the UI thread.
 */
public class TapMeClient
{
    Context m_context;
    String m_url;
    String m_strTable;
    String m_strTable2;

    public TapMeClient(Context context, String url, String strTable, String strTable2)
    {
        m_context = context;
        m_url = url;
        m_strTable = strTable;
        m_strTable2 = strTable2;
    }

    /**
     * A handler that is not null gets the server's reply as the obj of a message with what 0, or
     * null when the POST fails.
     */
    public void WriteScoreCheckName(String name, String score, String region, final Handler handler)
    {
        // Uri.Builder percent-encodes each value, and getEncodedQuery returns only the
        // "name=...&score=..." part with no leading "?", which is exactly the request body. For
        // example, a name of "Bo Peep" is sent as "Bo%20Peep".
        final String strForm = new Uri.Builder()
                .appendQueryParameter("name", name)
                .appendQueryParameter("score", score)
                .appendQueryParameter("region", region)
                .appendQueryParameter("table", m_strTable)
                .appendQueryParameter("table2", m_strTable2)
                .build().getEncodedQuery();

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Stays null when any step below throws, so a failed send reaches the handler as
                // null rather than as a partial reply.
                String strReply = null;
                try
                {
                    HttpURLConnection conn = (HttpURLConnection) new URL(m_url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // With doOutput set, writing here makes this the request body; closing the
                    // stream finishes the body before the reply is read.
                    try (OutputStream out = conn.getOutputStream())
                    {
                        out.write(strForm.getBytes(StandardCharsets.UTF_8));
                    }
                    // HttpURLConnection throws here for an error status such as 404 or 500, so a
                    // rejected POST also ends with strReply still null.
                    try (InputStream in = conn.getInputStream())
                    {
                        ByteArrayOutputStream reply = new ByteArrayOutputStream();
                        in.transferTo(reply);
                        strReply = reply.toString("UTF-8");
                    }
                    conn.disconnect();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Sits after the try/catch, so the handler hears back on success and on failure
                // alike; sendToTarget queues the message on the handler's own looper, which lets a
                // UI-thread handler touch views.
                if (handler != null)
                    handler.obtainMessage(0, strReply).sendToTarget();
            }
        }).start();
    }
}
