/*
 * Maps 45 layout resource ids and root-view tag strings to their binding classes, so the data
 * binding runtime can turn an inflated view into its typed ViewDataBinding. A layout id first
 * passes through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 45. The switch in
 * getDataBinder uses that number to check the root view's tag and construct the matching binding.
 * getLayoutId goes the other way, from tag string back to layout id, through the lazily loaded
 * InnerLayoutIdLookup, and convertBrIdToString resolves binding ids through InnerBrLookup. Each
 * layout appears in four places that must stay in step: its constant, its lookup entry, its switch
 * case and its tag key.
 */
package com.drarirex.sdgqwxjjdt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarirex.sdgqwxjjdt.databinding.ActivityCompass1BindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityCompassBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityCompassOldBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityCoordinatePickingBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityDzPoiBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityFankuiBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityFxBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityGywmBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityHomeTownBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityJindianplayerBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityLevelBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityLineBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityLoginAccountBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityMain1BindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityMainBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityMapBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityPayGoumaiBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityPlanimeteringBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityQuanqiuBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityQuanqiuListBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityRadarBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityRegisterAccountBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityReportBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivitySatelliteStatusBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivitySearchDz1BindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivitySearchDzBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivitySearchSjBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivitySettingBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivitySjBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityWelcomeBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityXyBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.ActivityZhiboBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentDzPoi1BindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentDzPoiBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentHomeBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentHomeMapBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentHometownBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentLevelBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentQuanqiuBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentRadarBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentSettingBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentSjBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentSpeedBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentToolBindingImpl;
import com.drarirex.sdgqwxjjdt.databinding.FragmentZhiboBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers the same way. The outer static block fills
 * the layout table once when the class is initialised; the two nested holder classes fill their
 * tables on first use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 45 and follow the sorted order of the layout names
   * (activity_compass, activity_compass1, activity_compass_old and so on). No layout gets 0,
   * because SparseIntArray.get returns 0 for a missing key and getDataBinder treats only results
   * above 0 as layouts it handles. A new layout needs an unused positive number that matches in
   * its constant, lookup entry and switch case.
   */
  private static final int LAYOUT_ACTIVITYCOMPASS = 1;

  private static final int LAYOUT_ACTIVITYCOMPASS1 = 2;

  private static final int LAYOUT_ACTIVITYCOMPASSOLD = 3;

  private static final int LAYOUT_ACTIVITYCOORDINATEPICKING = 4;

  private static final int LAYOUT_ACTIVITYDZPOI = 5;

  private static final int LAYOUT_ACTIVITYFANKUI = 6;

  private static final int LAYOUT_ACTIVITYFX = 7;

  private static final int LAYOUT_ACTIVITYGYWM = 8;

  private static final int LAYOUT_ACTIVITYHOMETOWN = 9;

  private static final int LAYOUT_ACTIVITYJINDIANPLAYER = 10;

  private static final int LAYOUT_ACTIVITYLEVEL = 11;

  private static final int LAYOUT_ACTIVITYLINE = 12;

  private static final int LAYOUT_ACTIVITYLOGINACCOUNT = 13;

  /**
   * activity_main and activity_main1 are separate layouts with separate numbers (14 and 15),
   * separate tags and separate binding classes.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 14;

  private static final int LAYOUT_ACTIVITYMAIN1 = 15;

  private static final int LAYOUT_ACTIVITYMAP = 16;

  private static final int LAYOUT_ACTIVITYPAYGOUMAI = 17;

  private static final int LAYOUT_ACTIVITYPLANIMETERING = 18;

  private static final int LAYOUT_ACTIVITYQUANQIU = 19;

  private static final int LAYOUT_ACTIVITYQUANQIULIST = 20;

  private static final int LAYOUT_ACTIVITYRADAR = 21;

  private static final int LAYOUT_ACTIVITYREGISTERACCOUNT = 22;

  private static final int LAYOUT_ACTIVITYREPORT = 23;

  private static final int LAYOUT_ACTIVITYSATELLITESTATUS = 24;

  private static final int LAYOUT_ACTIVITYSEARCHDZ = 25;

  private static final int LAYOUT_ACTIVITYSEARCHDZ1 = 26;

  private static final int LAYOUT_ACTIVITYSEARCHSJ = 27;

  private static final int LAYOUT_ACTIVITYSETTING = 28;

  private static final int LAYOUT_ACTIVITYSJ = 29;

  private static final int LAYOUT_ACTIVITYWELCOME = 30;

  private static final int LAYOUT_ACTIVITYXY = 31;

  /**
   * Activity layouts occupy 1 to 32; this is the last of them.
   */
  private static final int LAYOUT_ACTIVITYZHIBO = 32;

  /**
   * Fragment layouts continue the same numbering from 33 to 45 rather than starting a range of
   * their own.
   */
  private static final int LAYOUT_FRAGMENTDZPOI = 33;

  private static final int LAYOUT_FRAGMENTDZPOI1 = 34;

  private static final int LAYOUT_FRAGMENTHOME = 35;

  private static final int LAYOUT_FRAGMENTHOMEMAP = 36;

  private static final int LAYOUT_FRAGMENTHOMETOWN = 37;

  private static final int LAYOUT_FRAGMENTLEVEL = 38;

  private static final int LAYOUT_FRAGMENTQUANQIU = 39;

  private static final int LAYOUT_FRAGMENTRADAR = 40;

  private static final int LAYOUT_FRAGMENTSETTING = 41;

  private static final int LAYOUT_FRAGMENTSJ = 42;

  private static final int LAYOUT_FRAGMENTSPEED = 43;

  private static final int LAYOUT_FRAGMENTTOOL = 44;

  private static final int LAYOUT_FRAGMENTZHIBO = 45;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 45 equals the number of puts below, so the array does not need to grow while the static block
   * runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once at class initialisation, before any getDataBinder call can read the array. If two
    // resource ids were equal, the later put would replace the earlier value and one layout would
    // become unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_compass, LAYOUT_ACTIVITYCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_compass1, LAYOUT_ACTIVITYCOMPASS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_compass_old, LAYOUT_ACTIVITYCOMPASSOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_coordinate_picking, LAYOUT_ACTIVITYCOORDINATEPICKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_dz_poi, LAYOUT_ACTIVITYDZPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_fankui, LAYOUT_ACTIVITYFANKUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_fx, LAYOUT_ACTIVITYFX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_gywm, LAYOUT_ACTIVITYGYWM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_home_town, LAYOUT_ACTIVITYHOMETOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_jindianplayer, LAYOUT_ACTIVITYJINDIANPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_level, LAYOUT_ACTIVITYLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_line, LAYOUT_ACTIVITYLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_login_account, LAYOUT_ACTIVITYLOGINACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_main1, LAYOUT_ACTIVITYMAIN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_pay_goumai, LAYOUT_ACTIVITYPAYGOUMAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_planimetering, LAYOUT_ACTIVITYPLANIMETERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_quanqiu, LAYOUT_ACTIVITYQUANQIU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_quanqiu_list, LAYOUT_ACTIVITYQUANQIULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_radar, LAYOUT_ACTIVITYRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_register_account, LAYOUT_ACTIVITYREGISTERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_satellite_status, LAYOUT_ACTIVITYSATELLITESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_search_dz, LAYOUT_ACTIVITYSEARCHDZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_search_dz1, LAYOUT_ACTIVITYSEARCHDZ1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_search_sj, LAYOUT_ACTIVITYSEARCHSJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_sj, LAYOUT_ACTIVITYSJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_xy, LAYOUT_ACTIVITYXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.activity_zhibo, LAYOUT_ACTIVITYZHIBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_dz_poi, LAYOUT_FRAGMENTDZPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_dz_poi1, LAYOUT_FRAGMENTDZPOI1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_home_map, LAYOUT_FRAGMENTHOMEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_hometown, LAYOUT_FRAGMENTHOMETOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_level, LAYOUT_FRAGMENTLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_quanqiu, LAYOUT_FRAGMENTQUANQIU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_radar, LAYOUT_FRAGMENTRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_sj, LAYOUT_FRAGMENTSJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_speed, LAYOUT_FRAGMENTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_tool, LAYOUT_FRAGMENTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xykj.gqjjdt.R.layout.fragment_zhibo, LAYOUT_FRAGMENTZHIBO);
  }

  /**
   * Builds a new list and a new base adapters mapper on every call; nothing is cached. The list
   * capacity of 1 matches the single entry added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Converts layoutId to its local number. For a layout this class handles, the root view's tag
   * must be the exact string recorded for that layout before the binding is built. Example:
   * R.layout.activity_map looks up to 16 and selects case LAYOUT_ACTIVITYMAP. A tag of
   * layout/activity_map_0 then yields a new ActivityMapBindingImpl, and any other tag throws
   * IllegalArgumentException naming activity_map. An id missing from the table reads as 0, and the
   * method returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id without an entry gives 0 here, so the check below fails and control skips to
    // the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for handled layouts. An unknown layout id with an untagged view
      // therefore returns null instead of throwing.
      final Object tag = view.getTag();
      // A null tag fails here with a RuntimeException before the switch, so every case can assume
      // a non-null tag. This message does not name the layout, unlike the per-case messages.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: an exact equals against one tag string, construction on a
      // match, otherwise a throw. Calling equals on the literal means a tag that is not a String
      // simply fails to match. It is then reported through its toString in the exception message
      // instead of causing a cast failure.
      switch(localizedLayoutId) {
        // The tag literal here must be character-for-character the same as the key for
        // activity_compass in InnerLayoutIdLookup. Otherwise getLayoutId would find a layout that
        // this method then rejects.
        case  LAYOUT_ACTIVITYCOMPASS: {
          if ("layout/activity_compass_0".equals(tag)) {
            return new ActivityCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPASS1: {
          if ("layout/activity_compass1_0".equals(tag)) {
            return new ActivityCompass1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compass1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPASSOLD: {
          if ("layout/activity_compass_old_0".equals(tag)) {
            return new ActivityCompassOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compass_old is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOORDINATEPICKING: {
          if ("layout/activity_coordinate_picking_0".equals(tag)) {
            return new ActivityCoordinatePickingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coordinate_picking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDZPOI: {
          if ("layout/activity_dz_poi_0".equals(tag)) {
            return new ActivityDzPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dz_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANKUI: {
          if ("layout/activity_fankui_0".equals(tag)) {
            return new ActivityFankuiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fankui is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFX: {
          if ("layout/activity_fx_0".equals(tag)) {
            return new ActivityFxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fx is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGYWM: {
          if ("layout/activity_gywm_0".equals(tag)) {
            return new ActivityGywmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gywm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMETOWN: {
          if ("layout/activity_home_town_0".equals(tag)) {
            return new ActivityHomeTownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_town is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJINDIANPLAYER: {
          if ("layout/activity_jindianplayer_0".equals(tag)) {
            return new ActivityJindianplayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jindianplayer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEVEL: {
          if ("layout/activity_level_0".equals(tag)) {
            return new ActivityLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINE: {
          if ("layout/activity_line_0".equals(tag)) {
            return new ActivityLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINACCOUNT: {
          if ("layout/activity_login_account_0".equals(tag)) {
            return new ActivityLoginAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_account is invalid. Received: " + tag);
        }
        // equals is exact, so a view tagged layout/activity_main1_0 passed with the activity_main
        // id throws. It is not bound as the neighbouring layout.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN1: {
          if ("layout/activity_main1_0".equals(tag)) {
            return new ActivityMain1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAP: {
          if ("layout/activity_map_0".equals(tag)) {
            return new ActivityMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYGOUMAI: {
          if ("layout/activity_pay_goumai_0".equals(tag)) {
            return new ActivityPayGoumaiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_goumai is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANIMETERING: {
          if ("layout/activity_planimetering_0".equals(tag)) {
            return new ActivityPlanimeteringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_planimetering is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUANQIU: {
          if ("layout/activity_quanqiu_0".equals(tag)) {
            return new ActivityQuanqiuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quanqiu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUANQIULIST: {
          if ("layout/activity_quanqiu_list_0".equals(tag)) {
            return new ActivityQuanqiuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quanqiu_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRADAR: {
          if ("layout/activity_radar_0".equals(tag)) {
            return new ActivityRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERACCOUNT: {
          if ("layout/activity_register_account_0".equals(tag)) {
            return new ActivityRegisterAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSATELLITESTATUS: {
          if ("layout/activity_satellite_status_0".equals(tag)) {
            return new ActivitySatelliteStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_satellite_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHDZ: {
          if ("layout/activity_search_dz_0".equals(tag)) {
            return new ActivitySearchDzBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_dz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHDZ1: {
          if ("layout/activity_search_dz1_0".equals(tag)) {
            return new ActivitySearchDz1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_dz1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSJ: {
          if ("layout/activity_search_sj_0".equals(tag)) {
            return new ActivitySearchSjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_sj is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSJ: {
          if ("layout/activity_sj_0".equals(tag)) {
            return new ActivitySjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sj is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXY: {
          if ("layout/activity_xy_0".equals(tag)) {
            return new ActivityXyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZHIBO: {
          if ("layout/activity_zhibo_0".equals(tag)) {
            return new ActivityZhiboBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zhibo is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same tag rule as the activity layouts. Only the number range
        // (33 to 45) sets them apart.
        case  LAYOUT_FRAGMENTDZPOI: {
          if ("layout/fragment_dz_poi_0".equals(tag)) {
            return new FragmentDzPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dz_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDZPOI1: {
          if ("layout/fragment_dz_poi1_0".equals(tag)) {
            return new FragmentDzPoi1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dz_poi1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMAP: {
          if ("layout/fragment_home_map_0".equals(tag)) {
            return new FragmentHomeMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETOWN: {
          if ("layout/fragment_hometown_0".equals(tag)) {
            return new FragmentHometownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hometown is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEVEL: {
          if ("layout/fragment_level_0".equals(tag)) {
            return new FragmentLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_level is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUANQIU: {
          if ("layout/fragment_quanqiu_0".equals(tag)) {
            return new FragmentQuanqiuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quanqiu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADAR: {
          if ("layout/fragment_radar_0".equals(tag)) {
            return new FragmentRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSJ: {
          if ("layout/fragment_sj_0".equals(tag)) {
            return new FragmentSjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sj is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEED: {
          if ("layout/fragment_speed_0".equals(tag)) {
            return new FragmentSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOL: {
          if ("layout/fragment_tool_0".equals(tag)) {
            return new FragmentToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
        }
        // The last case, number 45. The switch has no default branch, so a local number registered
        // in the lookup without a matching case would leave the switch and return null even though
        // it passed the check above.
        case  LAYOUT_FRAGMENTZHIBO: {
          if ("layout/fragment_zhibo_0".equals(tag)) {
            return new FragmentZhiboBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zhibo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId had no local number, because every case either returns a binding
    // or throws.
    return null;
  }

  /**
   * Overload for a layout inflated with several root views. A null or empty array returns null.
   * For a handled layout, the first view must carry a tag or a RuntimeException is thrown. No
   * layout has a case in this method, so after that check the result is null for every input,
   * including handled layouts. This class builds bindings only through the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so the same ids count as handled in both.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag such as layout/fragment_home_0 to
   * R.layout.fragment_home. Null and unknown tags both give 0, so 0 means no layout known here.
   * The keys must match the switch literals exactly, or a view could be found by one path and
   * rejected by the other.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so a null tag never triggers loading of the holder class. HashMap.get would
    // accept a null key and return null anyway, which would also end in 0.
    if (tag == null) {
      return 0;
    }
    // The first access here loads InnerLayoutIdLookup and runs its static block. The 45-entry map
    // is therefore built only if a non-null tag is ever looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0 here. Unboxing it directly would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup. Only id 0 is registered, mapping to _all. SparseArray.get
   * returns null for any other id, and that null is returned to the caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for binding-id names. As a nested static class it is initialised on the first
   * convertBrIdToString call rather than with the outer class. Capacity 1 equals its single entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map, kept apart from the outer class so its 45 strings are loaded
   * only when getLayoutId first needs them. Its entries are the inverse of the switch in
   * getDataBinder, pairing each tag literal with the resource id that selects that case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 45 up to a 64-slot table with a threshold of 48 at the default
     * load factor, so the 45 puts below fit without a resize. Adding more than three further
     * layouts would cause one resize, which changes only timing, not lookups.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key is the literal that the matching case in getDataBinder compares against. A
      // duplicate key would replace the earlier value and leave one layout unreachable by tag.
      sKeys.put("layout/activity_compass_0", com.xykj.gqjjdt.R.layout.activity_compass);
      sKeys.put("layout/activity_compass1_0", com.xykj.gqjjdt.R.layout.activity_compass1);
      sKeys.put("layout/activity_compass_old_0", com.xykj.gqjjdt.R.layout.activity_compass_old);
      sKeys.put("layout/activity_coordinate_picking_0", com.xykj.gqjjdt.R.layout.activity_coordinate_picking);
      sKeys.put("layout/activity_dz_poi_0", com.xykj.gqjjdt.R.layout.activity_dz_poi);
      sKeys.put("layout/activity_fankui_0", com.xykj.gqjjdt.R.layout.activity_fankui);
      sKeys.put("layout/activity_fx_0", com.xykj.gqjjdt.R.layout.activity_fx);
      sKeys.put("layout/activity_gywm_0", com.xykj.gqjjdt.R.layout.activity_gywm);
      sKeys.put("layout/activity_home_town_0", com.xykj.gqjjdt.R.layout.activity_home_town);
      sKeys.put("layout/activity_jindianplayer_0", com.xykj.gqjjdt.R.layout.activity_jindianplayer);
      sKeys.put("layout/activity_level_0", com.xykj.gqjjdt.R.layout.activity_level);
      sKeys.put("layout/activity_line_0", com.xykj.gqjjdt.R.layout.activity_line);
      sKeys.put("layout/activity_login_account_0", com.xykj.gqjjdt.R.layout.activity_login_account);
      sKeys.put("layout/activity_main_0", com.xykj.gqjjdt.R.layout.activity_main);
      sKeys.put("layout/activity_main1_0", com.xykj.gqjjdt.R.layout.activity_main1);
      sKeys.put("layout/activity_map_0", com.xykj.gqjjdt.R.layout.activity_map);
      sKeys.put("layout/activity_pay_goumai_0", com.xykj.gqjjdt.R.layout.activity_pay_goumai);
      sKeys.put("layout/activity_planimetering_0", com.xykj.gqjjdt.R.layout.activity_planimetering);
      sKeys.put("layout/activity_quanqiu_0", com.xykj.gqjjdt.R.layout.activity_quanqiu);
      sKeys.put("layout/activity_quanqiu_list_0", com.xykj.gqjjdt.R.layout.activity_quanqiu_list);
      sKeys.put("layout/activity_radar_0", com.xykj.gqjjdt.R.layout.activity_radar);
      sKeys.put("layout/activity_register_account_0", com.xykj.gqjjdt.R.layout.activity_register_account);
      sKeys.put("layout/activity_report_0", com.xykj.gqjjdt.R.layout.activity_report);
      sKeys.put("layout/activity_satellite_status_0", com.xykj.gqjjdt.R.layout.activity_satellite_status);
      sKeys.put("layout/activity_search_dz_0", com.xykj.gqjjdt.R.layout.activity_search_dz);
      sKeys.put("layout/activity_search_dz1_0", com.xykj.gqjjdt.R.layout.activity_search_dz1);
      sKeys.put("layout/activity_search_sj_0", com.xykj.gqjjdt.R.layout.activity_search_sj);
      sKeys.put("layout/activity_setting_0", com.xykj.gqjjdt.R.layout.activity_setting);
      sKeys.put("layout/activity_sj_0", com.xykj.gqjjdt.R.layout.activity_sj);
      sKeys.put("layout/activity_welcome_0", com.xykj.gqjjdt.R.layout.activity_welcome);
      sKeys.put("layout/activity_xy_0", com.xykj.gqjjdt.R.layout.activity_xy);
      sKeys.put("layout/activity_zhibo_0", com.xykj.gqjjdt.R.layout.activity_zhibo);
      sKeys.put("layout/fragment_dz_poi_0", com.xykj.gqjjdt.R.layout.fragment_dz_poi);
      sKeys.put("layout/fragment_dz_poi1_0", com.xykj.gqjjdt.R.layout.fragment_dz_poi1);
      sKeys.put("layout/fragment_home_0", com.xykj.gqjjdt.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_map_0", com.xykj.gqjjdt.R.layout.fragment_home_map);
      sKeys.put("layout/fragment_hometown_0", com.xykj.gqjjdt.R.layout.fragment_hometown);
      sKeys.put("layout/fragment_level_0", com.xykj.gqjjdt.R.layout.fragment_level);
      sKeys.put("layout/fragment_quanqiu_0", com.xykj.gqjjdt.R.layout.fragment_quanqiu);
      sKeys.put("layout/fragment_radar_0", com.xykj.gqjjdt.R.layout.fragment_radar);
      sKeys.put("layout/fragment_setting_0", com.xykj.gqjjdt.R.layout.fragment_setting);
      sKeys.put("layout/fragment_sj_0", com.xykj.gqjjdt.R.layout.fragment_sj);
      sKeys.put("layout/fragment_speed_0", com.xykj.gqjjdt.R.layout.fragment_speed);
      sKeys.put("layout/fragment_tool_0", com.xykj.gqjjdt.R.layout.fragment_tool);
      // Last of the 45 entries, paired with the LAYOUT_FRAGMENTZHIBO case. Nothing in this class
      // writes to the map after this block, so later reads see exactly these entries.
      sKeys.put("layout/fragment_zhibo_0", com.xykj.gqjjdt.R.layout.fragment_zhibo);
    }
  }
}
