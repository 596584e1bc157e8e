/*
 * Runs a site-restricted Google search for the query passed in the arguments and shows the results
 * in a WebView. onViewCreated configures the WebView and loads the search URL. Its WebViewClient
 * keeps the swipe indicator in step with page loading and decides what happens to each tapped
 * link: site links go to the app's deep-link handler, short-link URLs load in place, and every
 * other link is dropped. The back key walks the WebView history before the host gets it, and
 * pull-to-refresh reloads the original search URL.
 */
package com.valmerix.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.valmerix.databinding.FragmentWebSearchBinding;
import com.valmerix.util.AppUtils;
import com.valmerix.util.DebugLog;
import com.google.firebase.analytics.FirebaseAnalytics;

public class WebSearchFragment extends Fragment {

    private FragmentWebSearchBinding binding;
    private String query;
    boolean darkMode;
    FirebaseAnalytics analytics;
    /**
     * Stored in onAttach so onCreateView can use it for analytics and for reading the dark-mode
     * preference.
     */
    Context context;

    public static WebSearchFragment newInstance(Bundle args) {
        WebSearchFragment fragment = new WebSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The query defaults to an empty string when the key is missing and stays null when
            // there are no arguments; onCreateView reads it again the same way.
            query = getArguments().getString("query", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWebSearchBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        analytics = FirebaseAnalytics.getInstance(context);
        if (getArguments() != null) {
            query = getArguments().getString("query", "");
        }

        // dark_mode_system is treated the same as dark_mode_yes. Any other value leaves darkMode
        // as it was, which is false on a new instance.
        switch (AppUtils.getDarkMode(context)) {
            case "dark_mode_system":
            case "dark_mode_yes":
                darkMode = true;
                break;
            case "dark_mode_no":
                darkMode = false;
                break;
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // JavaScript and DOM storage are switched on for the results page. Zoom works by pinch,
        // with the on-screen zoom buttons hidden.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setScrollbarFadingEnabled(true);
        // The swipe indicator turns on when any page starts and off when it finishes, so it also
        // tracks loads started by pull-to-refresh.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                DebugLog.log("gooogle", ""+error.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.log("googleSearch", view.getOriginalUrl()+" == "+url);
                // Any URL containing the site address is handed to the deep-link handler and kept
                // out of the WebView.
                if (url.contains("https://valmerix.in")) {
                    AppUtils.handleDeepLink(Uri.parse(url), getActivity(), "Question Screen");
                    return true;
                }
                if (url.contains("valmerix.page.link")) {
                    return false;
                }
                else {
                    return true;
                }
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                DebugLog.log("googleSearch", request.getUrl().toString());
                analytics.logEvent("SearchScr_google_result_click", null);
                String url = request.getUrl().toString();
                if (url.contains("https://valmerix.in")) {
                    AppUtils.handleDeepLink(request.getUrl(), getActivity(), "Question Screen");
                    return true;
                }
                if (url.contains("valmerix.page.link")) {
                    return false;
                }
                else {
                    return true;
                }
            }
        });
        binding.webView.setOnKeyListener((v, keyCode, event) -> {
            // On key down, back steps through the WebView history and consumes the event. Once
            // there is no history left, returning false lets the activity handle back itself.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView webView = (WebView) v;

                switch (keyCode) {
                    // Android native back button
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        break;
                }
            }
            return false;
        });
        // Uri.encode escapes the query, so "ohm law" becomes "ohm%20law", and as_sitesearch limits
        // Google's results to the site. The refresh listener captures this same URL, so a refresh
        // always reloads the first results page, wherever the user has navigated.
        String url = "https://www.google.com/search?q=" + Uri.encode(query) + "&as_sitesearch=valmerix.in";
        binding.webView.loadUrl(url);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            loadSearchUrl(url);
        });
    }

    private void loadSearchUrl(String url) {
        binding.webView.loadUrl(url);
    }
}
