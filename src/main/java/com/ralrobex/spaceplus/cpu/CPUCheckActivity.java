/*
 * Runs the CPU cooling screen. On create it either replays the stored result, when the last
 * cooling finished under five minutes ago, or starts a new cooling run. A cooling run plays fan,
 * background-colour and temperature animations, starts a boost scan and schedules a handler
 * message. When the fans finish, onCoolDownFinished stores the result and shows it in a
 * CompleteFragment. pageState tracks the current screen, and getPageCode turns it into the code
 * used in analytics events. The handler, the animators and the unit-change subscription are all
 * released in onDestroy.
 */
package com.ralrobex.spaceplus.cpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.ad.NativeAdManager;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.CpuEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.view.complete.CompleteConfig;
import com.ralrobex.spaceplus.base.view.complete.CompleteFragment;
import com.ralrobex.spaceplus.base.view.complete.HeadAnimView;
import com.ralrobex.spaceplus.base.view.complete.HeadData;
import com.ralrobex.spaceplus.boost.engine.core.BoostResult;
import com.ralrobex.spaceplus.boost.engine.scan.BoostEngine;
import com.ralrobex.spaceplus.boost.engine.core.BoostListener;
import com.ralrobex.spaceplus.boost.engine.core.BoostOptions;
import com.ralrobex.spaceplus.boost.engine.core.BoostRequest;
import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;
import com.ralrobex.spaceplus.cpu.view.cooling.CoolingListener;
import com.ralrobex.spaceplus.cpu.view.cooling.FansView2;
import com.ralrobex.spaceplus.setting.recommend.RecommendManager;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.notification.NotificationCenter;
import com.ralsadex.framework.notification.TopicSubscriber;

import java.util.List;

public class CPUCheckActivity extends BaseActivity {

  /**
   * Counts down the seconds shown in the result description; it is created only when a non-zero
   * drop is displayed, and onDestroy cancels it.
   */
  ValueAnimator suggestAnimator;
  private ValueAnimator textAnimator;
  private ValueAnimator colorAnimator;
  /**
   * Starting temperature in Celsius taken from the intent, clamped to 0 when the extra is missing
   * or not positive; every drop and the temperature level are derived from it.
   */
  private int tempCelsius;
  private TextView coolingLabel;
  TextView coolingText;
  /**
   * Bonus computed from tempCelsius in startCooling and saved to CoolingStore when cooling ends.
   */
  private int coolBonus;
  /**
   * Degrees dropped in each unit; while these are 0 the result title falls back to the plain
   * completed text.
   */
  int coolDegreesC;
  int coolDegreesF;

  /**
   * All posted result runnables and delayed messages go through this handler, so onDestroy can
   * drop them in one call.
   */
  final CheckHandler handler = new CheckHandler(this);
  private FansView2 fansView;
  /**
   * 2 -> cooling; 3 -> complete-cooled; 4 -> complete-no need cool
   */
  private int pageState = 0;

  // handler messages.
  private static final int MSG_START_NEXT = 0x01;
  /**
   * Sent when the boost scan finishes, carrying the scan result's value as the message object.
   */
  private static final int MSG_ACC_BOOST_SCAND = 0x02;

  View coolingStubView;
  View rootView;
  FrameLayout completeView;
  CompleteFragment completeFragment;
  HeadData resultView;
  /**
   * Set between onPause and onResume; the animator listeners skip frames while it is true, so the
   * shown value jumps to the current one on resume.
   */
  boolean paused = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.cpu_activity_check_list);
    setToolbarTitle(StringRes.cpu_check_title);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);

    rootView = findViewById(IdRes.cpu_root);
    completeView = (FrameLayout) findViewById(IdRes.cpu_complete);

    readTempFromIntent();
    String show;
    long lastTime = CoolingStore.getLastCoolTime();
    long coolDuration = System.currentTimeMillis() - lastTime;
    // cooled recently: show the result page directly.
    if (coolDuration > 0 && coolDuration < 300000L) {
      this.showCompleteResult(getPageEntry(), "8005");

      // The countdown only lasts one minute. For example, 20000 ms since cooling gives (60000 -
      // 20000) / 1000 = 40 seconds, while 120000 ms gives -60, which selects the just-optimal
      // branch.
      int remainSeconds = (int) ((60000L - coolDuration) / 1000);
      if (remainSeconds > 0) {
        pageState = 3;
        coolDegreesC = CoolingStore.getCooledCelsius();
        coolDegreesF = CoolingStore.getCooledFahrenheit();
        postCoolResult(false, remainSeconds, CoolingStore.getCooledCelsius(),
            CoolingStore.getCooledFahrenheit());
      } else {
        // remainSeconds is not positive here, so postCoolResult ignores both it and the zero drops
        // and shows the just-optimal title.
        pageState = 4;
        postCoolResult(true, remainSeconds, 0, 0);
      }

      show = "8005";
    } else {
      // first uitem report.
      CpuEvent itemEvent =
          new CpuEvent(getFunEntry(),
              "1", "", String.valueOf(tempCelsius), "",
              "", getTempLevel());
      DataReporter.getInstance().report(itemEvent);

      startCoolingFlow();
      PageEvent pageEvent =
          new PageEvent(getPageEntry(),
              "8003", "",
              "1");
      DataReporter.getInstance().report(pageEvent);
      show = "8004";
    }

    // Subscribed on both paths so a unit change made while this screen is open rebuilds the result
    // title; it is unsubscribed in onDestroy.
    subscribeUnitTurn();

    RecommendManager.getInstance().refresh(1);
    // The ad preload is tagged with the page being shown: 8005 for a replayed result, 8004 for a
    // fresh run.
    NativeAdManager.getInstance().preloadAd(1, reportEntry, show);
  }

  /**
   * Rebuilds the result title when the temperature unit changes. coolDegreesC is assigned in
   * startCooling, or from the stored drop when a recent result is shown again; while it is 0, the
   * plain completed title is shown.
   */
  TopicSubscriber unitTurnSubscriber = new TopicSubscriber() {
    @Override public void onEvent(String topic, Object arg) {
      if (resultView != null) {
        if (coolDegreesC == 0) {
          resultView.setTitle(ResourceUtils.getString(StringRes.cpu_cool_completed));
        } else {
          int colorWhite = ResourceUtils.getColor(ColorRes.cpu_white);
          int colorCelsius = Color.parseColor("#3678EF");
          String html;
          // A unit value of 0 selects Celsius; anything else uses the stored Fahrenheit drop.
          if (CoolingStore.getTempUnit() == 0) {
            html = "<html><body>" + "<font color=" + colorWhite + ">"
                + ResourceUtils.getString(StringRes.cpu_cooled)
                + "</font>" + "<font color=" + colorCelsius + ">"
                + coolDegreesC
                + ResourceUtils.getString(StringRes.cpu_degrees_celsius)
                + "</font>" + "</body></html>";
          } else {
            html = "<html><body>" + "<font color=" + colorWhite + ">"
                + ResourceUtils.getString(StringRes.cpu_cooled)
                + "</font>" + "<font color=" + colorCelsius + ">"
                + coolDegreesF
                + ResourceUtils.getString(StringRes.cpu_degrees_fahrenheit)
                + "</font>" + "</body></html>";
            // A page event is reported only when the title is rebuilt in Fahrenheit.
            PageEvent pageEvent =
                new PageEvent(getPageEntry(),
                    "8004", "6",
                    "1");
            DataReporter.getInstance().report(pageEvent);
          }
          resultView.setTitle(Html.fromHtml(html));
        }
        if (completeFragment != null) {
          completeFragment.refreshAdapter();
        }
      }
    }
  };

  /**
   * The same subscriber instance must be passed to unsubscribeUnitTurn for the removal to match.
   */
  private void subscribeUnitTurn() {
    NotificationCenter.defaultCenter().subscriber("space_cpu_unit_turn",
        unitTurnSubscriber);
  }

  private void unsubscribeUnitTurn() {
    NotificationCenter.defaultCenter().unsubscribe("space_cpu_unit_turn",
        unitTurnSubscriber);
  }

  @Override protected void onResume() {
    super.onResume();

    paused = false;
    if (fansView != null) fansView.resume();
  }

  @Override protected void onPause() {
    super.onPause();

    paused = true;
    if (fansView != null) fansView.pause();
  }

  @Override protected void onDestroy() {
    // Clearing pending messages first keeps a queued postCoolResult runnable or the delayed
    // MSG_START_NEXT from running after the activity is gone.
    handler.removeCallbacksAndMessages(null);
    if (fansView != null) {
      fansView.release();
    }
    if(colorAnimator!=null){
      colorAnimator.cancel();
    }
    if(textAnimator!=null){
      textAnimator.cancel();
    }
    if(suggestAnimator!=null){
      suggestAnimator.cancel();
    }
    unsubscribeUnitTurn();
    super.onDestroy();
  }

  /**
   * Resolved once when the class loads and shared by the colour animation and the result
   * background.
   */
  static final int fineBgColor = ResourceUtils.getColor(ColorRes.cpu_fine_bg);

  private void readTempFromIntent() {
    tempCelsius = getIntent().getIntExtra("cpu_temp", 0);
    // Negative extras become 0, which getTempLevel reports as its own level, "4".
    tempCelsius = tempCelsius > 0 ? tempCelsius : 0;
  }

  private void inflateCoolingViews() {
    View stub=findViewById(IdRes.cpu_cooling_stub);
    // When the stub is not in the layout, no cooling views are bound and startCooling returns
    // early because coolingStubView stays null.
    if(stub!=null){
      coolingStubView=((ViewStub)stub).inflate();
      coolingStubView.setVisibility(View.GONE);
      fansView = (FansView2) findViewById(IdRes.fans_view);
      coolingText = (TextView) findViewById(IdRes.cooling_tv);
      coolingLabel = (TextView) findViewById(IdRes.cooling);
      // The end of the fan animation is the only trigger shown for saving and displaying the
      // cooling result.
      fansView.setOnFansEndListener(new CoolingListener() {
        @Override public void onFansEnd() {

          onCoolDownFinished();
        }
      });

    }
  }

  /**
   * Saves the finished run before the result is shown, so that reopening within five minutes finds
   * a recent cool time and replays the stored drops.
   */
  final void onCoolDownFinished() {
    // cool down end... start summary.
    long coolingTime=System.currentTimeMillis();
    CoolingStore.setLastCoolTime(coolingTime);
    CoolingStore.setLastRecordTime(coolingTime);
    hooks.cooling.begin.BeginHook.run();
    CoolingStore.setCooledCelsius(coolDegreesC);
    CoolingStore.setCooledFahrenheit(coolDegreesF);
    // Stores the resulting temperature, for example 55 - 7 = 48 when the start was 55 and the drop
    // 7.
    CoolingStore.setCooledTemp(tempCelsius - coolDegreesC);
    CoolingStore.setCoolBonus(coolBonus);
    CpuEvent itemEvent =
        new CpuEvent(getFunEntry(), "4", "",
            String.valueOf(tempCelsius), "", String.valueOf(coolDegreesC),
            getTempLevel());
    DataReporter.getInstance().report(itemEvent);
    // State 3 maps to page code 8004, which is passed to the complete page and used by later
    // analytics and navigation events.
    pageState = 3;
    showCompleteResult("8003",
        "8004");
    // A fresh result always counts down the full 60 seconds, matching the one-minute window
    // checked in onCreate.
    postCoolResult(false, 60, coolDegreesC, coolDegreesF);
    hooks.cooling.end.EndHook.run();
  }

  private void startCooling() {
    if (coolingStubView==null) {
      return;
    }
    if(completeView!=null){
      completeView.setVisibility(View.GONE);
    }
    // The Fahrenheit drop is the difference between the two converted readings rather than a
    // conversion of the Celsius drop, since a temperature difference does not convert the same way
    // as a reading.
    coolDegreesC = CoolingStore.calcCooledCelsius(tempCelsius);
    coolDegreesF = CoolingStore.toFahrenheit(tempCelsius)
        - CoolingStore.toFahrenheit(tempCelsius - coolDegreesC);
    coolBonus = CoolingStore.calcCoolBonus(tempCelsius);
    if (rootView != null) {
      int startColor = ResourceUtils.getColor(ColorRes.cpu_extremely_high_bg);
      rootView.setBackgroundColor(startColor);
      colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, fineBgColor);
      colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          // The animator keeps running while paused; only the view updates are skipped.
          if (paused) {
            return;
          }
          rootView.setBackgroundColor((Integer) animation.getAnimatedValue());
          setBarColor((Integer) animation.getAnimatedValue());
        }
      });
      colorAnimator.setDuration(2000L);
      colorAnimator.setInterpolator(new LinearInterpolator());
      colorAnimator.start();
    }

    // With no known temperature (0) the temperature text and its countdown animation are not
    // shown.
    if (coolingText != null && tempCelsius != 0) {
      coolingText.setVisibility(View.VISIBLE);
      coolingText.setText(CoolingStore.formatTemp(tempCelsius));
      if (CoolingStore.getTempUnit() == 0) {
        // Counts the displayed temperature down from the start to the cooled value over 3.5 s, in
        // whichever unit is selected.
        textAnimator = ValueAnimator.ofInt(tempCelsius, tempCelsius - coolDegreesC);
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animation) {
            if (paused) {
              return;
            }
            int degree = (Integer) animation.getAnimatedValue();
            coolingText.setText(CoolingStore.formatTemp(degree));
          }
        });
      } else {
        textAnimator = ValueAnimator.ofInt(CoolingStore
            .toFahrenheit(tempCelsius), CoolingStore.toFahrenheit(tempCelsius - coolDegreesC));
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animation) {
            if (paused) {
              return;
            }
            int degree = (Integer) animation.getAnimatedValue();
            String temp = degree + ResourceUtils.getString(StringRes.cpu_degrees_fahrenheit);
            coolingText.setText(temp);
          }
        });
      }
      textAnimator.setDuration(3500L);
      textAnimator.setInterpolator(new LinearInterpolator());
      textAnimator.start();
    }
    // The cooling views are revealed only after the animations are set up.
    if(coolingStubView!=null){
      coolingStubView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Passed to every CompleteFragment; it overrides nothing, so the interface defaults apply.
   */
  private CompleteConfig completeListener = new CompleteConfig() {
  };

  private void showCompleteResult(String pageId, String srcId) {
    FragmentManager manager = getSupportFragmentManager();
    if (manager != null) {
      if (!manager.isDestroyed()) {
        // A new fragment replaces any earlier one in the container, so completeFragment always
        // refers to the most recent result page.
        completeFragment = CompleteFragment.newInstance(1);
        completeFragment.setPageId(pageId);
        completeFragment.setReportEntry(reportEntry);
        completeFragment.setSourcePage(srcId);
        completeFragment.setPageExtra("");
        completeFragment.setConfig(completeListener);
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(IdRes.cpu_complete, completeFragment);
        // A commit can throw if the activity state has already been saved; the exception is
        // swallowed and only logged in debug builds.
        try {
          ft.commit();
        } catch (Exception e) {
          if (DebugUtils.isDebug()) {
            NLog.printStackTrace(e);
          }
        }
        // The header starts with only a colour and icon; its title and description are filled in
        // by postCoolResult.
        resultView = new HeadData();
        resultView.setBackgroundColor(ColorRes.cpu_main_title_color);
        resultView.setIcon(DrawableRes.result_complete_icon);
      }
    }
  }

  final void stopFans() {
    if (fansView != null) {
      fansView.stop();
    }
  }

  final void fadeOutTexts() {
    if (coolingText != null && coolingText.getVisibility() == View.VISIBLE) {
      Animator a =
          ObjectAnimator.ofFloat(coolingText, "alpha", 1f, 0f);
      a.setDuration(500L);
      a.start();
    }
    if (coolingLabel != null && coolingLabel.getVisibility() == View.VISIBLE) {
      Animator a =
          ObjectAnimator.ofFloat(coolingLabel, "alpha", 1f, 0f);
      a.setDuration(500L);
      a.start();
    }
  }

  private void postCoolResult(final boolean justOptimal, final int secs, final int cdC,
      final int cdF) {

    // Posting defers the header setup until after the fragment transaction committed above has had
    // a chance to run.
    handler.post(new Runnable() {
      @Override public void run() {
        if (rootView != null)
          rootView.setBackgroundColor(fineBgColor);
        // When showCompleteResult skipped the fragment because the fragment manager was destroyed,
        // only the background is reset.
        if (completeFragment == null) {
          return;
        }
        setBarColor(fineBgColor);
        if(coolingStubView!=null){
          coolingStubView.setVisibility(View.GONE);
        }

        if (justOptimal) {
          resultView.setTitle(ResourceUtils.getString(StringRes.cpu_just_optimal_completed));
        } else {
          // A zero drop in either unit falls back to the plain completed title with no countdown.
          if (cdC == 0 || cdF == 0) {
            resultView.setTitle(ResourceUtils.getString(StringRes.cpu_cool_completed));
          } else {

            int colorWhite = ResourceUtils.getColor(ColorRes.cpu_white);
            int colorCelsius = Color.parseColor("#3678EF");
            String html;
            if (CoolingStore.getTempUnit() == 0) {
              html = "<html><body>" + "<font color=" + colorWhite + ">"
                  + ResourceUtils.getString(StringRes.cpu_cooled)
                  + "</font>" + "<font color=" + colorCelsius + ">"
                  + cdC
                  + ResourceUtils.getString(StringRes.cpu_degrees_celsius)
                  + "</font>" + "</body></html>";
            } else {

              html = "<html><body>" + "<font color=" + colorWhite + ">"
                  + ResourceUtils.getString(StringRes.cpu_cooled)
                  + "</font>" + "<font color=" + colorCelsius + ">"
                  + cdF
                  + ResourceUtils.getString(StringRes.cpu_degrees_fahrenheit)
                  + "</font>" + "</body></html>";

            }
            resultView.setTitle(Html.fromHtml(html));
            // cooling life count down.
            resultView.setDescription(ResourceUtils.formatString(StringRes.cpu_cooling_suggest, secs));
            // Runs from secs down to 0 over secs seconds, for example 60 to 0 in 60000 ms,
            // updating the live header once per frame.
            suggestAnimator = ValueAnimator.ofInt(secs, 0);
            suggestAnimator.setDuration(secs * 1000);
            suggestAnimator.setInterpolator(new LinearInterpolator());
            suggestAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator animation) {
                if (paused){
                  return;
                }
                HeadAnimView headAnimView = completeFragment.getHeadAnimView();
                if (headAnimView != null) {
                  headAnimView.setDescription(
                      ResourceUtils.formatString(StringRes.cpu_cooling_suggest,
                          animation.getAnimatedValue())
                  );
                }
              }
            });
            // Clears the countdown text when it reaches 0, or when the animator is cancelled,
            // because cancelling also ends the animation.
            suggestAnimator.addListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                HeadAnimView headAnimView = completeFragment.getHeadAnimView();
                if (headAnimView != null) {
                  headAnimView.setDescription("");
                }
              }
            });
            suggestAnimator.start();
          }
        }
        completeView.setVisibility(View.VISIBLE);
        List recommendDatas =
            RecommendManager.getInstance().getCards(1);
        // The header is told how many recommendation cards will be shown beneath it.
        resultView.setHasOneItem(recommendDatas.size());
        ImageView knowledge = (ImageView) findViewById(IdRes.knowledge);
        knowledge.setVisibility(View.VISIBLE);
        knowledge.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The click report depends on the state at click time: 8004 after a cooling result,
            // 8005 for just-optimal.
            if ("8004".equals(getPageCode())) {
              PageEvent pageEvent =
                  new PageEvent(getPageEntry(),
                      "8004",
                      "7", "2");
              DataReporter.getInstance().report(pageEvent);
            } else if ("8005".equals(getPageCode())) {
              PageEvent pageEvent =
                  new PageEvent(getPageEntry(),
                      "8005", "4",
                      "2");
              DataReporter.getInstance().report(pageEvent);
            }
            ActivityLauncher.start(CPUCheckActivity.this,
                CPUKnowledgeActivity.class, "8006",
                CPUCheckActivity.class.getName());
          }
        });
        completeFragment.showResult(resultView, recommendDatas, -1);
      }
    });
  }

  private void startCoolingFlow() {
    pageState = 2;
    CpuEvent event =
        new CpuEvent(getFunEntry(), "3", "",
            String.valueOf(tempCelsius), "", "", getTempLevel());
    DataReporter.getInstance().report(event);

    inflateCoolingViews();
    startCooling();
    // acc boost scan
    runBoostScan();
    // Schedules MSG_START_NEXT four seconds after the flow starts; the handler's handling of it is
    // defined in CheckHandler.
    handler.sendEmptyMessageDelayed(MSG_START_NEXT, 1000 * 4);
  }

  @Override public boolean onSupportNavigateUp() {
    PageEvent pageEvent =
        new PageEvent(getPageEntry(), getPageCode(),
            "1",
            "2");
    DataReporter.getInstance().report(pageEvent);
    // Records this page's code as the previous entry before leaving.
    reportEntry.preEntry = this.getPageCode();
    return super.onSupportNavigateUp();
  }

  final String getPageCode() {
    String code = "";
    // States 0 and 1 are never assigned in the code shown, but they still map to codes 8001 and
    // 8002.
    switch (pageState) {
      case 0:
        code = "8001";
        break;
      case 1:
        code = "8002";
        break;
      case 2:
        code = "8003";
        break;
      case 3:
        code = "8004";
        break;
      case 4:
        code = "8005";
        break;
      default:
        break;
    }
    return code;
  }

  @Override protected void reportPageTime() {
    super.reportPageTime();
    String code = getPageCode();
    // Stay time is reported only for pages that are not results (8004, 8005).
    if (!code.equals("8004") && !code.equals("8005")) {
      com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent event =
          new com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent(getPageEntry(), getPageCode(),
              String.valueOf(getStayTime()));
      DataReporter.getInstance().report(event);
    }
  }

  final String getPageEntry() {
    return reportEntry.pageEntry;
  }

  private String getTempLevel() {
    String value;
    // Bands: 0 means unknown ("4"), up to 40 is "1", 41 to 49 is "2", and 50 or above is "3".
    if (tempCelsius == 0) {
      value = "4";
    } else if (tempCelsius <= 40) {
      value = "1";
    } else if (tempCelsius < 50) {
      value = "2";
    } else {
      value = "3";
    }
    return value;
  }

  private String getFunEntry() {
    return reportEntry.funEntry;
  }

  private void runBoostScan() {
    BoostRequest request = new BoostRequest();
    BoostOptions options = new BoostOptions();
    // The options for type 2 are disabled before the engine is started with them.
    options.enabled = false;
    request.type = 2;
    request.optionsMap.put(request.type, options);

    BoostEngine engine = new BoostEngine(this, request);
    engine.start(new BoostListener() {
      @Override public void onScanStart(int boostType) {
      }

      @Override public void onScanUpdate(int boosType, Object obj) {
      }

      @Override public void onScanProgress(int boostType, Object obj) {

      }

      // Only a BoostResult is forwarded; it is handed to the handler as a message instead of
      // changing state inside the callback.
      @Override public void onScanFinish(int boostType, Object result) {
        if (result instanceof BoostResult) {
          BoostResult tempRes = (BoostResult) result;
          handler.obtainMessage(MSG_ACC_BOOST_SCAND, tempRes.getValue())
              .sendToTarget();
        }
      }
    });
  }
}
