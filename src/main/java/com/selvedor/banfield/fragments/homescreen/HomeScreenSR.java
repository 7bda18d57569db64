/*
 * Shows one match in a WebView and switches between five feed pages for that match. Around it the
 * screen offers an odds strip for betting and several ad placements. Shared state comes from the
 * MyApplication registry: banners, team terms, links, the match odds, existing bets, app terms and
 * the "gameShowed" flag. Each tab tap counts toward a click interstitial, reloads the WebView and
 * records a usage stat. createOdds wires each odd button either to placeBet, which picks a bet
 * dialog from user and link settings, or to a notification. Timed ads are scheduled in
 * onCreateView and cancelled in onStop.
 */
package com.selvedor.banfield.fragments.homescreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fantasygame.GameBetDialog;
import com.selvedor.banfield.fantasygame.PlaceBetDialog;
import com.selvedor.banfield.fantasygame.Verification18Dialog;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class HomeScreenSR extends Fragment{

	private Bundle bundle;
	private WebView webView;
	private AVLoadingIndicatorView progressBar;
	private ImageView home;
	private ImageView headTohead;
	private ImageView statistics;
	private ImageView news;
	private ImageView commentary;
	private ImageView progressLogo;
	private int pageCounter = 0;
	String timeFinal = "";
	/**
	 * Match id read from the "game" argument and pasted into every page URL; a missing argument
	 * makes the URL carry the text null.
	 */
	private String games;
	private String leagueId;
	private AllLinks allLinks;
	private String URL;
	private PlaceBetDialog placeBetDialog;
	private GameBetDialog gameBetDialog;
	/**
	 * Odds for this match, taken from the registry key "homeMatchOdds"; createOdds hides the odds
	 * strip when it is null.
	 */
	private Games game;
	private String leagueName;
	protected LinearLayout liveOdds;
	protected RelativeLayout homeOdd;
	protected RelativeLayout xOdd;
	protected RelativeLayout awayOdd;
	protected TextView homeOddTxt;
	protected TextView xOddTxt;
	protected TextView awayOddTxt;
	protected TextView selecione;
	/**
	 * Both context fields hold the root view's context. The notification and age-check paths cast
	 * context1 to MainActivity, so those paths need that activity as host.
	 */
	private Context context;
	private RelativeLayout adViewHolder;
	private InterstitialAd interstitialAd;
	private InterstitialAd clickInterstitialAd;
	private Context context1;
	private Handler handlerInterAdMob;
	private Runnable runnableAdMob;
	/**
	 * Read from the registry once, when the fragment instance is built. addSmallBanner and
	 * addClickInterstitial use this list, while addInterstitialBanner reads the registry again.
	 */
	private ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
	/**
	 * Passed unchanged to every bet dialog that placeBet opens.
	 */
	private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
	private Handler handlerInter;
	private Runnable runnable;
	private Commercial commercial;
	private Verification18Dialog verification18Dialog;
	
	/**
	 * One shared fade, started on whichever tab icon is tapped.
	 */
	private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
	private int count = 0;
	/**
	 * Counts tab taps since this fragment instance was built and is never reset.
	 * addClickInterstitial compares it for equality, so each tap count can trigger an ad at most
	 * once.
	 */
	private int touchCounter = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_sports_radar, container, false);
		
		progressBar = (AVLoadingIndicatorView) rootView.findViewById(R.id.animation);
		
		context = rootView.getContext();
		
		// The result carries its own "&tz=" parameter and follows the match id in every page URL.
		timeFinal = Utils.dayLightSavingTime();
		
		progressLogo = (ImageView) rootView.findViewById(R.id.progress_logo);
		context1 = rootView.getContext();
		
		bundle = this.getArguments();
        games = bundle.getString("game");
        game = (Games) MyApplication.getInstance().get("homeMatchOdds");
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        leagueName = allLinks.getHomeTournamentName();
		
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        
		// The first page uses wn=0, the same page the home tab loads, but with a fixed lang=es;
		// the tab buttons take the language from Settings instead.
		URL = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + games + timeFinal + "&apid=25&lang=es";
		
		Log.i("url", URL);
		
		home = (ImageView) rootView.findViewById(R.id.main_home);
		headTohead = (ImageView) rootView.findViewById(R.id.head_to_head);
		statistics = (ImageView) rootView.findViewById(R.id.statistics);
		news = (ImageView) rootView.findViewById(R.id.news);
		commentary = (ImageView) rootView.findViewById(R.id.comentary);
		
		liveOdds = (LinearLayout) rootView.findViewById(R.id.live_odds);
		homeOdd = (RelativeLayout)rootView.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout)rootView.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout)rootView.findViewById(R.id.away_odd_button);
        homeOddTxt = (TextView)rootView.findViewById(R.id.odd_home);
        xOddTxt = (TextView)rootView.findViewById(R.id.odd_x);
        awayOddTxt = (TextView)rootView.findViewById(R.id.odd_away);
        selecione = (TextView)rootView.findViewById(R.id.selecione);
        
		webView = (WebView)rootView.findViewById(R.id.wvWeb);
		// The client is set before the first loadUrl so that load's onPageStarted already shows
		// the progress bar and logo.
		webView.setWebViewClient(new MyWebViewClient());
		
		WebSettings webSettings = webView.getSettings();
		
		// The feed pages load with JavaScript on and with overview mode, so the page is zoomed out
		// to fit the view width.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDisplayZoomControls(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setBlockNetworkImage(false);
		
		webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_color_black));
		webView.loadUrl(URL);
		
		
		adViewHolder = (RelativeLayout) rootView.findViewById(R.id.ad_view_holder);
		// The holder stays hidden unless addSmallBanner falls back to an AdMob banner.
		adViewHolder.setVisibility(View.GONE);
		// Both ad helpers run after the views above are found, because they read adViewHolder and
		// context; the small banner itself is posted with a one-second delay.
		addSmallBanner(rootView);
		addInterstitialBanner();
		
		// Logged-in users are counted under getUserR and others under getUserD, with the same page
		// code "700" that the banner lookups match against.
		if (Settings.isLoggedIn(rootView.getContext())) {
			Util.collectUserStats(rootView.getContext(), Constants.APP_ID, Settings.getUserR(rootView.getContext()), "700");
		}else{
			Util.collectUserStats(rootView.getContext(), Constants.APP_ID, Settings.getUserD(rootView.getContext()), "700");
		}
		
		// All five tab listeners follow the same steps: count the tap for the click interstitial,
		// fade the icon, reload the WebView, then record the tab's own stat code.
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				addClickInterstitial();
				
				v.startAnimation(animation);
				
				// The tab URLs differ only in the wn value: 0 here, then 6, 4, 1 and 5 for the
				// other tabs.
				String url = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + games + timeFinal + "&apid=25&lang=" + Settings.getLanguage(context);
				
				webView.loadUrl(url);
				
				if (Settings.isLoggedIn(rootView.getContext())) {
					Util.collectUserStats(rootView.getContext(), Constants.APP_ID, Settings.getUserR(rootView.getContext()), "700");
				}else{
					Util.collectUserStats(rootView.getContext(), Constants.APP_ID, Settings.getUserD(rootView.getContext()), "700");
				}
			}
		});
		
		headTohead.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				addClickInterstitial();
				
				v.startAnimation(animation);
				
				String url = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + games + timeFinal + "&apid=25&lang=" + Settings.getLanguage(context);

				webView.loadUrl(url);
				
				if (Settings.isLoggedIn(rootView.getContext())) {
					// Each tab sends its own stat code, so this one is counted apart from the home
					// tab's "700".
					Util.collectUserStats(rootView.getContext(), Constants.APP_ID, Settings.getUserR(rootView.getContext()), "70001");
				}else{
					Util.collectUserStats(rootView.getContext(), Constants.APP_ID, Settings.getUserD(rootView.getContext()), "70001");
				}
			}
		});
		
		statistics.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				addClickInterstitial();
				
				v.startAnimation(animation);
				
				String url = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + games + timeFinal + "&apid=25&lang=" + Settings.getLanguage(context);

				webView.loadUrl(url);
				
				if (Settings.isLoggedIn(rootView.getContext())) {
					Util.collectUserStats(rootView.getContext(), Constants.APP_ID, Settings.getUserR(rootView.getContext()), "70002");
				}else{
					Util.collectUserStats(rootView.getContext(), Constants.APP_ID, Settings.getUserD(rootView.getContext()), "70002");
				}
			}
		});
		
		news.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				addClickInterstitial();
				
				v.startAnimation(animation);
				
				String url = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + games + timeFinal + "&apid=25&lang=" + Settings.getLanguage(context);

				webView.loadUrl(url);
				
				if (Settings.isLoggedIn(rootView.getContext())) {
					Util.collectUserStats(rootView.getContext(), Constants.APP_ID, Settings.getUserR(rootView.getContext()), "70003");
				}else{
					Util.collectUserStats(rootView.getContext(), Constants.APP_ID, Settings.getUserD(rootView.getContext()), "70003");
				}
			}
		});
		
		commentary.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				addClickInterstitial();
				
				v.startAnimation(animation);
				
				String url = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + games + timeFinal + "&apid=25&lang=" + Settings.getLanguage(context);

				webView.loadUrl(url);
				
				if (Settings.isLoggedIn(rootView.getContext())) {
					Util.collectUserStats(rootView.getContext(), Constants.APP_ID, Settings.getUserR(rootView.getContext()), "70004");
				}else{
					Util.collectUserStats(rootView.getContext(), Constants.APP_ID, Settings.getUserD(rootView.getContext()), "70004");
				}
			}
		});
		
		// Runs last, because it needs every odds view looked up above.
		createOdds();	
		
		return rootView;
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Puts the resumed instance in the registry under "fragment", replacing whatever was
        // stored there before.
        MyApplication.getInstance().set("fragment", this); 
    }
	
	/**
	 * Locks all three odd buttons once this match's id appears in the "betMatchIds" registry map.
	 * It only dims the labels and swaps their listeners for the already-bet notice, and it never
	 * unlocks them. It needs game to be non-null.
	 */
	public void refreshPicks(){
		LinkedHashMap<String, Games> allBets = (LinkedHashMap<String, Games>) MyApplication.getInstance().get("betMatchIds");
		
		// Keys in that map are match ids as strings, so the numeric id is converted before the
		// lookup.
		if (allBets.containsKey(String.valueOf(game.getMatchID()))) {
			homeOddTxt.setAlpha(0.3f);
			homeOdd.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                	// The message comes from the "betAlreadyExists" app term. The English text is
                	// used when that term is absent, and the term map is read at tap time.
                	String term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                	showDefaultNotification(term);
                }
            });
			
			xOddTxt.setAlpha(0.3f);
            xOdd.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                	String term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                	showDefaultNotification(term);
                }
            });
            
            awayOddTxt.setAlpha(0.3f);
            awayOdd.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                	String term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                	showDefaultNotification(term);
                }
            });
		}
	}
	
	/**
	 * Ties the loading indicators to page loads and swaps the page for a text message when a load
	 * fails while offline.
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			
			// Both indicators are hidden after every load, including the error page that
			// hideErrorPage loads.
			progressBar.setVisibility(View.GONE);
			progressLogo.setVisibility(View.GONE);
			
			Log.i("link", url);
			
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			
			super.onPageStarted(view, url, favicon);
			
			// The spinner shows on every load, while the logo shows only until count leaves zero.
			progressBar.setVisibility(View.VISIBLE);
			
			// The logo is only shown for the first page load
			if (count == 0) {
				progressLogo.setVisibility(View.VISIBLE);
				count = count + 1;
			}
		}

		/**
		 * Older Android versions call this overload and newer ones call the request-based one
		 * below, so both are overridden to give one behaviour.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			
			// Errors are ignored while a connection exists, so the WebView's own error page then
			// stays in place.
			if (!com.selvedor.banfield.settings.Util.isNetworkConnected(view.getContext())) {
				hideErrorPage(view);
			}
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
			
			if (!com.selvedor.banfield.settings.Util.isNetworkConnected(view.getContext())) {
				hideErrorPage(view);
			}
		}
		
		/**
		 * Builds a white-text HTML page from the "networkProblem" app term and loads it in place
		 * of the failed page.
		 */
		private void hideErrorPage(WebView view) {
    		String data = "<html> <font color=\"white\">" + (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm()) + "</font></html>";
    		
    		// Loading this data starts a new page load, so onPageStarted shows the spinner again
    		// and onPageFinished hides it.
    		view.loadData(data, "text/html; charset=utf-8", "UTF-8");
    	}
		 
	}
	
	/**
	 * Fills the small banner slot one second after the view is built. It uses the first banner in
	 * the list for page "700" with type "1", passed to Commercial. When none matches and the AdMob
	 * status is "1", it shows an AdMob banner in adViewHolder instead. With an empty list nothing
	 * is shown.
	 */
	private void addSmallBanner(final View rootView){
		
		final PictureBanner pictureBanner = (PictureBanner) rootView.findViewById(R.id.banner_picture);
		
		Handler postHandler = new Handler();

		postHandler.postDelayed(new Runnable() {

			public void run() {

				if (banners.size() > 0) {
					
					boolean bannerFlag = false;
					
					String googleAdFlag = "";
					
					// googleAdFlag ends up holding the status of the last banner checked, so with
					// no match the fallback depends on the last banner in the list.
					for (int i = 0; i < banners.size(); i++) {
						googleAdFlag = banners.get(i).getGoogleAdMobStatus();
						
						if (banners.get(i).getAppPageIndex().equals("700") && banners.get(i).getBannerType().equals("1")) {
							
							// Casts the view's context to MainActivity to pass its openWeb along.
							commercial = new Commercial(rootView.getContext(), banners.get(i), pictureBanner, ((MainActivity)rootView.getContext()).openWeb);
							commercial.loadData(5);
							
							bannerFlag = true;
							break;
						}
					}
					
					// Fall back to an AdMob banner when no own banner is configured for this page
					if (!bannerFlag && googleAdFlag.equals("1")) {
						
						// The picture slot is hidden so only the AdMob holder takes space.
						pictureBanner.setVisibility(View.GONE);
						adViewHolder.setVisibility(View.VISIBLE);

						AdView mAdView = new AdView(context);
						mAdView.setAdSize(AdSize.SMART_BANNER);
						mAdView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
						adViewHolder.removeAllViews();
						adViewHolder.addView(mAdView);
						AdRequest adRequest = new AdRequest.Builder().build();
						mAdView.loadAd(adRequest);
						// The listener is attached after loadAd; the holder is already visible,
						// and onAdLoaded sets it visible again.
						mAdView.setAdListener(new AdListener(){

							@Override
							public void onAdLoaded() {
								super.onAdLoaded();
								
								adViewHolder.setVisibility(View.VISIBLE);
							}});
					}
				}
			}
		}, 1000L);
	}
	
	/**
	 * Counts this tap and may show a click-triggered interstitial. A page "700" banner of type "4"
	 * shows through Commercial on the tap whose count equals its close delay. When no such banner
	 * exists and the AdMob status is "1", an AdMob interstitial loads on exactly the fourth tap.
	 */
	private void addClickInterstitial(){
		
		touchCounter = touchCounter + 1;
		
		boolean bannerFlag = false;
		String googleAdFlag = "";
		
		if (banners != null && banners.size() > 0) {
			for (int i = 0; i < banners.size(); i++) {
				googleAdFlag = banners.get(i).getGoogleAdMobStatus();
				
				if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700")) {
					
					Banner banner = banners.get(i);
					
					// parseInt throws NumberFormatException if the close delay is not a whole
					// number.
					int closeDelay = Integer.parseInt(banner.getCloseDelay());
					
					// For example, a close delay of 3 shows the banner on the third tap only,
					// since touchCounter keeps growing and never equals 3 again.
					if (touchCounter == closeDelay) {
						// Skipped while the registry flag "gameShowed" is true, but bannerFlag is
						// still set so AdMob does not step in.
						if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
							new Commercial(getFragmentManager(), banners.get(i)).loadData(0);
						}
						
						bannerFlag = true;
						
						break;
					}
					
					// A matching type-4 banner blocks the AdMob fallback even on taps that don't
					// trigger it, so AdMob never shows while such a banner exists.
					bannerFlag = true;
				}
			}	
		}
		
		if (banners != null && banners.size() > 0) {
			// googleAdFlag is the status of the last banner in the list, because this loop never
			// breaks unless a banner fires.
			if (!bannerFlag && googleAdFlag.equals("1") && touchCounter == 4) {
				
				if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
					
					clickInterstitialAd = new InterstitialAd(context);

					clickInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_CLICK_UNIT_ID");

					clickInterstitialAd.loadAd(new AdRequest.Builder().build());
					
					// The ad shows as soon as it finishes loading rather than being kept for
					// later.
					clickInterstitialAd.setAdListener(new AdListener(){

						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							
							if (clickInterstitialAd.isLoaded()) {
								clickInterstitialAd.show();
							}
						}

					});
				}
			}	
		}
	}
	
	/**
	 * Schedules a timed interstitial for this page. The first page "700" type-"4" banner whose
	 * close delay is above 100 is posted to show later through Commercial. When none qualifies and
	 * the last banner's AdMob status is "1", an AdMob interstitial is posted for 15 seconds
	 * instead. Both runnables are kept in fields so onStop can cancel them.
	 */
	private void addInterstitialBanner(){
		
		ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
		
		
		handlerInterAdMob = new Handler();
		// Built every time, but only posted in the fallback branch below.
		runnableAdMob = new Runnable() {
			public void run() {
				
				// gameShowed is checked again when the runnable fires, since it may change during
				// the delay.
				if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
					interstitialAd = new InterstitialAd(context);
					
					interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_TIMER_UNIT_ID");
					
					interstitialAd.loadAd(new AdRequest.Builder().build());
					
					interstitialAd.setAdListener(new AdListener(){

						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							
							if (interstitialAd.isLoaded()) {
								interstitialAd.show();
							}
						}
						
					});
				}
			}
		};
		
		if (banners != null && banners.size() > 0) {
			
			boolean bannerFlag = false;
			
			String googleAdFlag = "";
			
			for (int i = 0; i < banners.size(); i++) {
				googleAdFlag = banners.get(i).getGoogleAdMobStatus();
				
				// Banners of this type with a close delay of 100 or less are skipped here;
				// addClickInterstitial counts taps against those values instead.
				if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700")) {
					int closeDelay = Integer.parseInt(banners.get(i).getCloseDelay());
					
					// Close delays above 100 mean a timed banner, shown after (closeDelay - 100) seconds
					if (closeDelay > 100) {
						
						final Banner banner = banners.get(i);
						
						handlerInter = new Handler();
						runnable = new Runnable() {
							public void run() {
								
								if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
									new Commercial(getFragmentManager(), banner).loadData(0);
								}
							}
						};
						
						// For example, a close delay of 115 gives (115 - 100) * 1000 = 15000 ms.
						int time = (closeDelay - 100) * 1000;
						handlerInter.postDelayed(runnable, time);
						
						bannerFlag = true;
						break;
					}
				}
			}
			
			// The AdMob runnable is posted only if gameShowed is false now; when it fires it
			// checks again.
			if (!bannerFlag && googleAdFlag.equals("1")) {
				if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
					handlerInterAdMob.postDelayed(runnableAdMob, 15000L);
				}
			}
			
		}
	}

	/**
	 * Shows and wires the odds strip only when game is non-null, its flag is 2 and the links'
	 * "getDroidBetGameEnabled" is "1"; otherwise the strip and its hint are hidden. Each of the
	 * three buttons gets one of three listeners. A "-" odd shows the no-odds notice, and a match
	 * already in "betMatchIds" is dimmed and shows the already-bet notice. Any other odd calls
	 * placeBet with its own code.
	 */
	private void createOdds(){
		if (game != null) {
			if (game.getFlag() == 2) {
				// Sets the hint from the "homeGameBetInfo" term, or empty text when that term is
				// missing; a null term map leaves the hint unchanged.
				if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) != null) {
					selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null  ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "");
				}
			}
			
			if (game.getFlag() == 2) {
				if (allLinks.getDroidBetGameEnabled().equals("1")) {
					liveOdds.setVisibility(View.VISIBLE);
					selecione.setVisibility(View.VISIBLE);

					// Resets alpha, colour and listeners first, so a rerun starts from a clean
					// state before the per-button checks.
					homeOddTxt.setAlpha(1.0f);
					xOddTxt.setAlpha(1.0f);
					awayOddTxt.setAlpha(1.0f);
					homeOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_white));
					xOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_white));
					awayOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_white));
					homeOdd.setOnClickListener(null);
					awayOdd.setOnClickListener(null);
					xOdd.setOnClickListener(null);
					
					// A bare "-" is the only value treated as no odd; any other text, even an
					// empty one, leads to a bet.
					if (game.getHomeOdd().equals("-")) {
						homeOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_white));
		                homeOdd.setOnClickListener(new View.OnClickListener() {
		                        
		                        @Override
		                        public void onClick(View v) {
		                        	String term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
		                        	showDefaultNotification(term);
		                        }
		                    });
					}else {
						LinkedHashMap<String, Games> allBets = (LinkedHashMap<String, Games>) MyApplication.getInstance().get("betMatchIds");
						
						if (allBets.containsKey(String.valueOf(game.getMatchID()))) {
							homeOddTxt.setAlpha(0.3f);
			                homeOdd.setOnClickListener(new View.OnClickListener() {
			                    
			                    @Override
			                    public void onClick(View v) {
			                    	
			                    	String term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
		                        	showDefaultNotification(term);
			                    }
			                });
						}else{
							homeOdd.setOnClickListener(new View.OnClickListener() {
                                
                                @Override
                                public void onClick(View v) {
                                    // Odd codes: 1 for home, 3 for the draw button and 2 for away.
                                    placeBet(1);
                                }
                            });
						}
		            }
					
					if (game.getxOdd().equals("-")) {
						xOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_white));
						xOdd.setOnClickListener(new View.OnClickListener() {
	                        
	                        @Override
	                        public void onClick(View v) {
	                        	String term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
	                        	showDefaultNotification(term);
	                        }
	                    });
					}else {
						LinkedHashMap<String, Games> allBets = (LinkedHashMap<String, Games>) MyApplication.getInstance().get("betMatchIds");
						
						if (allBets.containsKey(String.valueOf(game.getMatchID()))) {
							xOddTxt.setAlpha(0.3f);
							xOdd.setOnClickListener(new View.OnClickListener() {
			                    
			                    @Override
			                    public void onClick(View v) {
			                    	
			                    	String term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
		                        	showDefaultNotification(term);
			                    }
			                });
						}else{
							xOdd.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									 placeBet(3);
								}
							});
						}
		            }
					
					if (game.getAwayOdd().equals("-")) {
						awayOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_white));
		                awayOdd.setOnClickListener(new View.OnClickListener() {
		                    
		                    @Override
		                    public void onClick(View v) {
		                    	String term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
		                        showDefaultNotification(term);
		                    }
		                });
					}else {
						LinkedHashMap<String, Games> allBets = (LinkedHashMap<String, Games>) MyApplication.getInstance().get("betMatchIds");
						
						if (allBets.containsKey(String.valueOf(game.getMatchID()))) {
							awayOddTxt.setAlpha(0.3f);
							awayOdd.setOnClickListener(new View.OnClickListener() {
			                    
			                    @Override
			                    public void onClick(View v) {
			                    	
			                    	String term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
		                        	showDefaultNotification(term);
			                    }
			                });
						}else{
							awayOdd.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									placeBet(2);
								}
							});
						}
		            }
					
					// The buttons show team short names and the draw term in upper case, with
					// "DRAW" when that term is missing; the odds values themselves are never
					// shown.
					homeOddTxt.setText(game.getHomeShortName());
					if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) != null) {
						xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
					}
					awayOddTxt.setText(game.getAwayShortName());	
				}else {
					liveOdds.setVisibility(View.GONE);
					selecione.setVisibility(View.GONE);
				}
			}else {
				liveOdds.setVisibility(View.GONE);
				selecione.setVisibility(View.GONE);
			}
		}else {
			liveOdds.setVisibility(View.GONE);
			selecione.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Opens a bet dialog for the chosen odd code. Users whose getUserR is "0" always get
	 * PlaceBetDialog. Other users without a nickname get Verification18Dialog first. Otherwise,
	 * when real betting is "1" and its start date has passed, the popup setting picks
	 * GameBetDialog or PlaceBetDialog. A real-bet value other than "0" or "1" opens no dialog.
	 */
	public void placeBet(int oddType){
		if (Settings.getUserR(context1).equals("0")) {
			if (allLinks.getDroidRealBet().equals("1")) {
				
				SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
				Date startDate = new Date();
				Date currentDate = new Date();
				
				try {
					// An empty or unparsable date leaves startDate at the time set just above, and the
					// parse error is ignored.
					startDate = sdfDate.parse(allLinks.getActiveRealBetFromDate());
				} catch (Exception e) { }
				
				// The date is parsed as midnight, so the check passes from just after midnight of
				// that day; an empty date passes at once without relying on the parse.
				if (allLinks.getActiveRealBetFromDate().equals("") || currentDate.after(startDate)) {
					placeBetDialog = new PlaceBetDialog(context1, game, teamTerms, oddType, leagueName, leagueId);
					placeBetDialog.showDialog();
				}else {
					new PlaceBetDialog(context1, game, teamTerms, oddType, leagueName, leagueId).showDialog();
				}
				
			}else if (allLinks.getDroidRealBet().equals("0")) {
				new PlaceBetDialog(context1, game, teamTerms, oddType, leagueName, leagueId).showDialog();
			}
		}else if (!Settings.getUserR(context1).equals("0")) {
			
			// An empty nickname sends the user through Verification18Dialog, which gets the same
			// bet arguments.
			if (Settings.getNickName(context1).equals("")) {
				verification18Dialog = new Verification18Dialog((MainActivity)context1, game, teamTerms, oddType, leagueName, leagueId);
				verification18Dialog.showDialog();
			}else {
				if (allLinks.getDroidRealBet().equals("1")) {
					
					SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
					Date startDate = new Date();
					Date currentDate = new Date();
					
					try {
						startDate = sdfDate.parse(allLinks.getActiveRealBetFromDate());
					} catch (Exception e) { }
					
					if (allLinks.getActiveRealBetFromDate().equals("") || currentDate.after(startDate)) {
						// A popup setting of "1" always gives GameBetDialog and "0" always gives
						// PlaceBetDialog; any other value is read as a bet-count threshold.
						if (allLinks.getDroidBetPopup().equals("1")) {
							gameBetDialog = new GameBetDialog(context1, game, teamTerms, oddType, leagueName, leagueId);
							gameBetDialog.showDialog();
						}else if (allLinks.getDroidBetPopup().equals("0")) {
							placeBetDialog = new PlaceBetDialog(context1, game, teamTerms, oddType, leagueName, leagueId);
							placeBetDialog.showDialog();
						}else{
							// For example, a threshold of "5" with 7 stored bets gives 5 < 7, so
							// GameBetDialog opens; with 5 stored bets PlaceBetDialog opens. Either
							// value not being a number throws NumberFormatException.
							if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context1))) {
								gameBetDialog = new GameBetDialog(context1, game, teamTerms, oddType, leagueName, leagueId);
								gameBetDialog.showDialog();
							}else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context1))) {
								placeBetDialog = new PlaceBetDialog(context1, game, teamTerms, oddType, leagueName, leagueId);
								placeBetDialog.showDialog();
							}
							
						}
					}else {
						new PlaceBetDialog(context1, game, teamTerms, oddType, leagueName, leagueId).showDialog();
					}
					
				}else if (allLinks.getDroidRealBet().equals("0")) {
					new PlaceBetDialog(context1, game, teamTerms, oddType, leagueName, leagueId).showDialog();
				}
			}	
		}
	}
	
	/**
	 * Shows an error-style notice in MainActivity's notification view and hides it again 2500 ms
	 * later.
	 */
	public void showDefaultNotification(String text){
	    
	    // While a notice is showing, any further call is dropped rather than queued.
	    if (((MainActivity)context1).notification.getVisibility() == View.GONE) {
	       ((MainActivity)context1).notification.setVisibility(View.VISIBLE);
	       Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context1, text, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity)context1).notification, 2000, 500);
	       
	       new Handler().postDelayed(new Runnable(){

	            @Override
	            public void run() {
	                ((MainActivity)context1).notification.setVisibility(View.GONE);
	            }
	        }, 2500L);
	       
	   }
	    
	}
	
	/**
	 * Cancels pending timed ads and drops their handlers. The handlers are only created in
	 * onCreateView, so after a stop the timed ads are not scheduled again until the view is
	 * rebuilt.
	 */
	@Override
	public void onStop() {
		super.onStop();
		
		if (handlerInterAdMob != null) {
            if (runnableAdMob != null) {
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }
		
		if (handlerInter != null) {
            if (runnable != null) {
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }
	}
	
}
