/*
 * Hosts the app's single screen: a tab host holding every page as a fragment keyed by its class
 * name, a left menu drawer built as a tree, a right cart drawer and a bottom bar. onCreate wires
 * each view-model reply to one handler. Server settings flow as single-key maps through
 * bwexLiveData into applyBwexMap, which either reuses a cached value or requests a fresh one and
 * re-posts it under the next key. Navigation goes through onMessage, which parses "Class;arg;arg"
 * tags, applies login and cart gates, fills page arguments and switches tabs. Static fields share
 * member, cart and navigation state with the fragments.
 */
package com.zenrenix.ppassas.default_pages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.callback.CallBackUtil;
import com.zenrenix.function.ShoppingCartFunction;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.function.changeTab;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.model.ADBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BaseResult;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.BwexViewModelBean;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.GetCartItemBeanItem;
import com.zenrenix.model.GetMenuCategoryBean;
import com.zenrenix.model.GetProductPopularBean;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.JoinMemberModel;
import com.zenrenix.model.ProductCategoryBean;
import com.zenrenix.model.ProductQuickOrderBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.model.RegionCurrencyBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.model.UpdateCartItemBean;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.checkout.CheckOutComplete;
import com.zenrenix.ppassas.checkout.CheckOutCompleteResult;
import com.zenrenix.ppassas.checkout.CheckOutConfirm;
import com.zenrenix.ppassas.checkout.CheckOutFrag;
import com.zenrenix.ppassas.checkout.CheckOutInfo;
import com.zenrenix.ppassas.databinding.DefaultABinding;
import com.zenrenix.ppassas.fast_news.FastNewsDetailFrag;
import com.zenrenix.ppassas.fast_news.FastNewsFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberBonusFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberCheckFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberFirstFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberReceiveFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberSecondFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberSuccessFrag;
import com.zenrenix.ppassas.joinMember.JoinMemberWebFrag;
import com.zenrenix.ppassas.location.LocationMapFrag;
import com.zenrenix.ppassas.member.CreditCardFrag;
import com.zenrenix.ppassas.member.EventRegistrationAgreementFrag;
import com.zenrenix.ppassas.member.EventRegistrationDetailFrag;
import com.zenrenix.ppassas.member.EventRegistrationFinishFrag;
import com.zenrenix.ppassas.member.EventRegistrationListFrag;
import com.zenrenix.ppassas.member.EventRegistrationSearchFrag;
import com.zenrenix.ppassas.member.EventRegistrationSignUpFrag;
import com.zenrenix.ppassas.member.ForgetPasswordFrag;
import com.zenrenix.ppassas.member.MemberBenefitsFrag;
import com.zenrenix.ppassas.member.MemberTabFrag;
import com.zenrenix.ppassas.member.MemberWebPageFrag;
import com.zenrenix.ppassas.member.MenuContentFrag;
import com.zenrenix.ppassas.member.ModifyMemberInfoFrag;
import com.zenrenix.ppassas.member.ModifyPasswordFrag;
import com.zenrenix.ppassas.member.PushMsgDetailFrag;
import com.zenrenix.ppassas.member.PushMsgListFrag;
import com.zenrenix.ppassas.member.QueryWillingsurveDetailFrag;
import com.zenrenix.ppassas.member.QueryWillingsurveFrag;
import com.zenrenix.ppassas.productBrowse.ProductCategoryFrag;
import com.zenrenix.ppassas.productBrowse.ProductDetailFrag;
import com.zenrenix.ppassas.productBrowse.ProductSearchFrag;
import com.zenrenix.ppassas.productBrowse.ProductSearchResultFrag;
import com.zenrenix.ppassas.question.QuestionAskFrag;
import com.zenrenix.ppassas.question.QuestionDetailFrag;
import com.zenrenix.ppassas.question.QuestionListFrag;
import com.zenrenix.ppassas.room.RoomHelper;
import com.zenrenix.ppassas.util.MyService;
import com.zenrenix.ppassas.room.RxSingleObserver;
import com.zenrenix.ppassas.room.entity.FavEntity;
import com.zenrenix.ppassas.room.entity.MsgEntity;
import com.zenrenix.ppassas.shoppingCart.ImmediateGetStatusFrag;
import com.zenrenix.ppassas.shoppingCart.ProductQuickOrderFrag;
import com.zenrenix.ppassas.shoppingCart.QueryAssistOrder;
import com.zenrenix.ppassas.shoppingCart.QueryOrder;
import com.zenrenix.ppassas.shoppingCart.SalesOrderDetailFrag;
import com.zenrenix.ppassas.shoppingCart.SalesOrderFrag;
import com.zenrenix.ppassas.shoppingCart.SalesOrderInvoiceDetailFrag;
import com.zenrenix.ppassas.system.CreateQRCode;
import com.zenrenix.ppassas.system.FavorFrag;
import com.zenrenix.ppassas.util.EventMutableLiveData;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.DisplayUtil;
import com.zenrenix.tool.DividerItemDecoration;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.tool.NetworkCallbackImpl;
import com.zenrenix.viewModel.DefaultAViewModel;
import com.zenrenix.viewModel.ShoppingCartViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import systembars.SystemBarInsets;
import tool.common.jtool.FragmentKeepTabHostAuth;
import tool.common.jtool.LocalUtils;
import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;
import tool.common.jtool.OnSwipeTouchListener;
import tool.common.jtool.PermissionInterface;
import tool.common.jtool.SimpleSideDrawerCustomer;
import tool.common.jtool.StringProcessing;
import tool.common.jtool.TreeViewAdapter;
import tool.common.jtool.TreeViewElement;

public class DefaultA extends BaseActivity implements View.OnClickListener, CallBackUtil.DefaultA_CallBack 
{
	/**
	 * Used by the static reply handlers as well as by instance code, so every caught exception in
	 * this class is logged at WARNING through this one logger.
	 */
	private static final Logger logger2 = Logger.getLogger(DefaultA.class.getName());
    private final String tag = "DefaultA";
    /**
     * Set in onCreate before any view is touched. Every header, bottom-bar and title update reads
     * from it, so no method that uses it may run before onCreate.
     */
    private DefaultABinding binding = null;
    private Context appContext;
    /**
     * Created in setupDrawers. Its leftMenuBinding and rightMenuBinding hold the menu tree and the
     * cart views, and the API 35 inset listeners in onCreate read them, so setupDrawers must run
     * before those listeners are attached.
     */
    public SimpleSideDrawerCustomer sideDrawer;
    /**
     * Registered in onResume and unregistered in onPause, so push broadcasts are only acted on
     * while this screen is in the foreground.
     */
    public BroadcastReceiver pushReceiver;
    /**
     * Only registered below API 33; from API 33 networkCallback watches connectivity instead. Both
     * paths end in checkNetworkAndExit.
     */
    private final BroadcastReceiver networkReceiver;
    /**
     * Set when the no-network dialog is queued and cleared by both of its buttons, so repeated
     * connectivity losses show one dialog rather than a stack of them.
     */
    public boolean networkDialogShown = false;
    private String currencySign = "";
    private String parentMemberNo = "";
    private String parentMemberName = "";
    private String recommendMemberNo = "";
    private String recommendMemberName = "";
    /**
     * Member fields are static so fragments can read them without a reference to this activity.
     * memberId is the account sent in cart and member queries and the id matched against the
     * ApproveShoppingCart list.
     */
    public static String unvalidatedMemberId = "";
    public static String memberId = "";
    public static String memberName = "";
    public static String joinType = "";
    /**
     * Reply of the BWEX_TimeStamp request, null until the first one arrives. Every settings
     * request first fetches it when it is null. Once set, its BSNAM is the stamp handed to
     * WEUserManager.needsRefresh and saveResultWithTimestamp, which decide whether a cached
     * setting is still current.
     */
    public static BwexBean bwexInfo;
    /**
     * Assigned in onCreate right after setupTabs; the static reply handlers look pages up through
     * it inside their try blocks.
     */
    public static FragmentManager fragmentManager;
    public static String memberType = "";
    /**
     * handleShoppingTime refuses checkout when memberBlocked is "T" or memberStatus is "S".
     */
    public static String memberStatus = "";
    public static String memberBlocked = "";
    /**
     * Filled from the NotAllowShoppingFlagSet setting and always given a trailing ";" when set.
     */
    public static String notAllowFlags = "";
    /**
     * Menu categories from the "P" category request. Null means not loaded yet, which makes
     * refreshMenuView and refreshMenu request them instead of building the tree.
     */
    public List menuCategories = null;
    /**
     * Org lists grouped by region; handleRegionResponse builds it with exactly one group. The
     * index is the CategoryNo stored in each region node, and regionCategoryJson and
     * compCategoryJson use the same index.
     */
    public JSONArray[] regionOrgs = null;
    /**
     * Attend-sales region list as JSON. Null means not loaded, which makes loadMenuCategories
     * request it.
     */
    public JSONArray regionsJson;
    /**
     * Per region index, one company node for each org; these become level 1 of the menu tree.
     */
    private JSONArray[] regionCategoryJson;
    /**
     * Per region index, one info node for each org, level 2 of the tree. The entries are the org
     * objects themselves, rewritten in buildRegionCategories.
     */
    private JSONArray[] compCategoryJson;
    /**
     * fetchBusinessHours only sends its request while this is null.
     */
    public JSONObject businessHours = null;
    /**
     * Static, so a later instance of this activity skips the first menu request when an earlier
     * instance has filled it.
     */
    public static GetMenuCategoryBean menuCategoryBean = null;
    public static QueryMemberBean memberBean = null;
    /**
     * Bottom-bar items in the order setupDrawers adds them: 0 news, 1 favor, 2 member center, 3
     * message, 4 quick order. onCode and markCurrentTab rely on these positions, so adding an item
     * must keep the indices in step.
     */
    private ArrayList enabledViews = new ArrayList<>();
    public Boolean pendingJoin = false;
    /**
     * One region node per non-empty org group. buildRegionCategories rebuilds it and
     * buildMenuTrees reads it.
     */
    private JSONArray regionCategories = new JSONArray();
	public Boolean joinEnabledFlag = false;
	/**
	 * Last join state delivered to onJoinStateChanged. While true, the join page counts as the
	 * favor slot in markCurrentTab.
	 */
	public boolean joinMemberActive = false;
	/**
	 * Carries single-entry maps whose key names the next settings step for applyBwexMap. The value
	 * is the fetched setting, or null when that step reads bwexInfo and the cache itself.
	 */
	private EventMutableLiveData bwexLiveData = new EventMutableLiveData<>();
	private DefaultAViewModel defaultViewModel = null;
	public static List cachedLists = null;
	public ArrayList<ProductQuickOrderBean> pendingCartItems = new ArrayList<>();
	/**
	 * Last cart fetched or returned by the server, static so other pages can read it. Items of
	 * type "2" stay in it but are left out of the badge count and the drawer list.
	 */
	public static List<GetCartItemBeanItem.Product> cartProducts = null;
	/**
	 * Used from API 33 onward; created in onResume and unregistered in onPause.
	 */
	private NetworkCallbackImpl networkCallback = null;
	/**
	 * Set when the favor slot is tapped, so the next join-state reply in onJoinStateChanged also
	 * navigates. Cleared there, in onPause and after the regulation dialog is shown.
	 */
	private boolean joinRequested = false;
	public static List<RegulationBean> pendingItems;
	/**
	 * Static so clearJoinMemberFlow and the fragments can switch tabs; set in setupTabs.
	 */
	public static FragmentKeepTabHostAuth tabHost;
	/**
	 * Tags of earlier tabs, handed to the tab host in setupTabs. handleBackPress pops it to go
	 * back, and clearJoinMemberFlow empties it.
	 */
	public static Stack<String> backStack = new Stack<>();
	/**
	 * Top-level menu nodes only; treeElementsFull also holds every child node, and TreeViewAdapter
	 * receives both lists.
	 */
	private ArrayList treeElements;
	private ArrayList treeElementsFull;
	/**
	 * Null until the first successful cart load in handleCartItem; every use checks for null
	 * first.
	 */
	public DefaultAShoppingCartFragAdapter cartAdapter;
	/**
	 * The ApproveShoppingCart setting: "ALL" or a comma-separated member list. Set from the
	 * version and join-state replies and consumed once by the join path in onMessage.
	 */
	private String approveShoppingCart = null;

	/**
	 * Font scale applied to the base context and to resources. The field initialiser runs in the
	 * constructor, before the framework calls attachBaseContext, so the value is already 1 there.
	 */
	float fontScale = 1f;


	/**
	 * Builds both receivers and both result launchers here, because the final fields must be
	 * assigned in a constructor and registerForActivityResult must be called before the activity
	 * is started.
	 */
	public DefaultA()
	{
		pushReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if ("PUSH_MSG".equals(intent.getAction()))
				{
					// With skip TRUE, subscribePushCount only refreshes counts and badges.
					// AppDefine.enabled stays TRUE, so a later call with skip FALSE opens the
					// message list.
					AppDefine.enabled = Boolean.TRUE;
					subscribePushCount(Boolean.TRUE);
				}
			}
		};

		networkReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				// Only a loss of connection acts here; regaining one does nothing.
				if (!isNetworkAvailable(context))
					checkNetworkAndExit();
			}
		};

		bwexLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				DefaultA::handleBwexResult);
		// settingsLauncher opens the app settings page from the call-permission dialog; of its
		// result only the code is read.
		settingsLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				DefaultA::handleBwexResultAlt);
	}

	public ShoppingCartViewModel shoppingCartViewModel = null;

	private final ActivityResultLauncher<Intent> bwexLauncher;
	private final ActivityResultLauncher<Intent> settingsLauncher;
	public String callPhoneNumber = "";



	/**
	 * Confirm action of the call-permission dialog: opens this package's details page in system
	 * settings, then closes the dialog.
	 */
	private void openAppSettings(UserPromptDialog dialog)
	{
		settingsLauncher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null)));
		dialog.cancel();
	}

	/**
	 * Shows the regulation text as a scrollable web-mode error dialog. A null bean shows nothing
	 * and leaves joinRequested as it was.
	 */
	private void showRegulationDialog(RegulationBean s)
	{
		if (s != null)
		{
			try
			{
				new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.ERROR).setMessage(s.getContent()).setScrollable(true).setWebMode(true).create().show();
				joinRequested = false;
			}
			catch (Exception e)
			{
				logger2.log(Level.WARNING, "發生異常", e);
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.G_statusBarBgColor));
		StringProcessing.PackageName = getPackageName().replaceAll(".test", "").replaceAll("package", "").split(",")[0];
		binding = DefaultABinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		appContext = getHostContext();

		int sdkInt = Build.VERSION.SDK_INT;
		// The notification permission must be requested at runtime from API 33. Request code 6666
		// has no case in onRequestPermissionsResult, so its result goes to the default branch.
		if (sdkInt >= 33)
			PermissionInterface.checkPermission(this, "android.permission.POST_NOTIFICATIONS", 6666);
		// the order-notification service (util.MyService) runs while the app is open
		startService(new Intent(this, MyService.class));

		// Both view models are scoped to this activity, so every observer below and any caller
		// using this activity as owner share the same instances.
		defaultViewModel = (DefaultAViewModel) new ViewModelProvider(this).get(DefaultAViewModel.class);
		shoppingCartViewModel = (ShoppingCartViewModel) new ViewModelProvider(this).get(ShoppingCartViewModel.class);

		// Each observer routes one reply stream to one handler and is bound to this activity's
		// lifecycle, so replies are only delivered while it is at least started.
		defaultViewModel.getBsitmTypeData().observe(this, sBtnCheck ->
		{
			handleBwexViewModel(sBtnCheck);
		});

		defaultViewModel.getSyncData().observe(this, syncData ->
		{
			handleParentMembers(syncData);
		});

		defaultViewModel.getBsitmData().observe(this, bsitmData ->
		{
			handleJoinMemberCheck(bsitmData);
		});

		defaultViewModel.getApproveData().observe(this, approveData ->
		{
			handleIsOpenAppJoin(approveData);
		});

		defaultViewModel.getVersionData().observe(this, versionData ->
		{
			handleVersionCheck(versionData);
		});

		defaultViewModel.getCategoryListData().observe(this, categoryListData ->
		{
			handleMenuCategoryResponse(categoryListData);
		});

		defaultViewModel.getCodeTypeData().observe(this, codeTypeData ->
		{
			handleRegionResponse(codeTypeData);
		});

		defaultViewModel.getAttendSalesData().observe(this, attendSalesData ->
		{
			handleRegionList(attendSalesData);
		});

		defaultViewModel.getMemberTypeData().observe(this, memberTypeData ->
		{
			handleMemberQuery(memberTypeData);
		});

		// The category-code reply only triggers a pager refresh; refreshOrderFragment does not
		// read its content.
		defaultViewModel.getCategoryCodeData().observe(this, categoryCodeData ->
		{
			refreshOrderFragment((BaseListResponse) categoryCodeData);
		});

		defaultViewModel.getQueryData().observe(this, queryData ->
		{
			handlePopularProducts(queryData);
		});
		defaultViewModel.getSyncLoadData().observe(this, syncLoadData ->
		{
			handleMenuCategory(syncLoadData);
		});

		defaultViewModel.getTypeData().observe(this, typeData ->
		{
			handleAdLogo(typeData);
		});

		defaultViewModel.getRefreshData().observe(this, refreshData ->
		{
			handleShoppingTime(refreshData);
		});

		defaultViewModel.getRefreshDataQ().observe(this, refreshDataQ ->
		{
			handleRegionCurrency(refreshDataQ);
		});

		defaultViewModel.getShipmentData().observe(this, shipmentData ->
		{
			handleCartItem(shipmentData);
		});

		defaultViewModel.getCartData().observe(this, cartData ->
		{
			handleAppDataList(cartData);
		});

		shoppingCartViewModel.getDeleteResult().observe(this, deleteResult ->
		{
			handleBaseResult(deleteResult);
		});

		shoppingCartViewModel.getAddResult().observe(this, addResult ->
		{
			handleCartResponse(addResult);
		});

		shoppingCartViewModel.getUpdateResult().observe(this, updateResult ->
		{
			handleUpdateCartItem(updateResult);
		});

		// Join-state changes, posted by handleIsOpenAppJoin and by the IsOpenAppJoinOrder reply,
		// drive the favor slot of the bottom bar.
		defaultViewModel.getDefaultData().observe(this, defaultData ->
		{
			onJoinStateChanged(defaultData);
		});

		// Logs in or loads the guest cart and starts the first batch of requests, after all reply
		// observers above are attached.
		restoreLogin();

		// Each map posted to bwexLiveData runs one step of applyBwexMap.
		bwexLiveData.observe(this, data ->
		{
			HashMap<String, BwexBean> map = (HashMap<String, BwexBean>) data;
			applyBwexMap(map);
		});

		Configuration configuration = getResources().getConfiguration();
		MyApplication.updateConfiguration(getBaseContext(), configuration);
		// These patterns are read by changeTab.qualifyPackageName in onMessage and updateTabTitle,
		// so they are set before setupTabs and before any navigation can happen.
		AppDefine.packageNamePattern = "com.zenrenix." + AppDefine.appPrefix + "\\.";
		AppDefine.packagePrefix = "com.zenrenix." + AppDefine.appPrefix + ".";
		AppDefine.testPackagePrefix = "com.zenrenix." + AppDefine.appPrefix + "test.";

		// Must run before the API 35 branch below, which reads sideDrawer's bindings.
		setupDrawers();

		// Below API 35, SystemBarInsets pads the main layout and both drawers. From API 35, where
		// apps draw edge to edge, each view takes its own inset through the listeners below.
		if (sdkInt < 35)
		{
			SystemBarInsets.apply(binding.rlDefaultA);
			SystemBarInsets.apply(findViewById(R.id.left_menu));
			SystemBarInsets.apply(findViewById(R.id.rightMenu));
		}
		else
		{
			ViewCompat.setOnApplyWindowInsetsListener(binding.defaultHeader.mHomeHeader, (v, insets) -> applyToolbarInsets(v, insets));
			ViewCompat.setOnApplyWindowInsetsListener(binding.defaultBottom.rootLayout, (v, insets) -> applyBottomMargin(v, insets));
			ViewCompat.setOnApplyWindowInsetsListener(sideDrawer.leftMenuBinding.txtVerName, (v, insets) -> applyBottomPadding(v, insets));
			ViewCompat.setOnApplyWindowInsetsListener(sideDrawer.rightMenuBinding.bottomBtnLayout, (v, insets) -> applyBottomMarginInsets(v, insets));
		}

		// Fragments reach this activity through BaseFrag.callBack for the callback methods it
		// implements, such as onMessage, onCode and onDismiss.
		BaseFrag.callBack = (CallBackUtil.DefaultA_CallBack) getHostContext();
		setupTabs();
		fragmentManager = getSupportFragmentManager();

		// Clears every WebView cookie at start-up, so web pages open without a cookie from an
		// earlier run; flush writes the cleared state to storage.
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookies(null);
		cookieManager.flush();

		setupWindowInsets();
		// skip FALSE: if a push has set AppDefine.enabled and stored messages exist, the message
		// list opens.
		subscribePushCount(Boolean.FALSE);
		// Starts the menu-content setting step; with no bwexInfo yet it first fetches the
		// timestamp.
		requestMenuContent();

		ViewGroup.LayoutParams layoutParams = binding.defaultBottom.rootLayout.getLayoutParams();
		DisplayMetrics metrics = new DisplayMetrics();
		// On tablets the bottom bar is one twelfth of the screen height, e.g. 2400 px gives 200
		// px; phones keep the layout's own height.
		if (LocalUtils.isTablet())
		{
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			layoutParams.height = metrics.heightPixels / 12;
			binding.defaultBottom.rootLayout.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Stored credentials trigger an auto login; without them the opt time is cleared and
	 * ShoppingCartFunction loads the guest cart. Either way the app data and settings requests
	 * start afterwards.
	 */
	private void restoreLogin()
	{
		if (WEUserManager.hasCredentials())
		{
			WEUserManager.setUid(WEUserManager.getStoredUid());
			WEUserManager.setPassword(WEUserManager.getStoredPassword());
			WEUserManager.loginWithMode(getHostContext(), "AutoLogin");
		}
		else
		{
			WEUserManager.setOptTime("");
            ShoppingCartFunction.loadShoppingCart();
		}

		initAppData();
		initStateAndQueries();
	}

	/**
	 * Starts the settings chain NotAllowShoppingFlagSet, FrontAppName, CategoryDocument,
	 * IsUnderPV, IsSaveCheckmsgsuc, each step posting the next from applyBwexMap. The
	 * parent-member query runs only when either member number is null.
	 */
	private void initStateAndQueries()
	{
		requestNotAllowShoppingFlag();
		if (parentMemberNo == null || recommendMemberNo == null)
			requestParentMembers();
	}

	private void requestParentMembers()
	{
		defaultViewModel.loadSync();
	}

	/**
	 * Fires the start-up requests. Each reply lands in the handler observed in onCreate, so this
	 * order does not fix the order in which replies arrive.
	 */
	private void initAppData()
	{
		requestRegionCurrency();
		loadLogo();
		fetchMenuCategories();

		// The push id is only fetched when none is stored yet.
		if (AppDefine.pushId == null || AppDefine.pushId.isEmpty())
			AppDefine.fetchPushId();

		fetchRegulationContent();
		fetchBusinessHours();
	}

	/**
	 * The reply lands in handleRegionCurrency through getRefreshDataQ.
	 */
	private void requestRegionCurrency()
	{
		defaultViewModel.loadRefreshDataQ();
	}

	/**
	 * Loads category codes; the reply refreshes the home category pager through
	 * refreshOrderFragment.
	 */
	private void fetchLoginContent()
	{
		defaultViewModel.loadCategoryCode("");
	}

	/**
	 * Loads popular products; the reply lands in handlePopularProducts.
	 */
	private void fetchAppStatus()
	{
		defaultViewModel.loadQuery();
	}

	/**
	 * First step of the menu chain: menuCategoryBean, then regionsJson, then menuCategories, then
	 * the region code list, ending in refreshMenu. Each step sends its request only when its cache
	 * is null and otherwise goes straight to the next step.
	 */
	private void fetchMenuCategories()
	{
		if (menuCategoryBean == null)
			defaultViewModel.loadSyncLoad();
		else
			loadMenuCategories();
	}

	private void loadMenuCategories()
	{
		if (regionsJson == null)
			defaultViewModel.loadAttendSales("", "Y", "Y");
		else
			refreshMenuView();
	}

	/**
	 * The reply arrives in handleAppDataList through getCartData and updates the maintenance
	 * messages.
	 */
	private void fetchBusinessHours()
	{
		if (businessHours == null)
			defaultViewModel.loadCart();
	}

	/**
	 * Its reply type ViewModelIsOpenAppJoinOrder is turned into a join state by
	 * handleBwexViewModel, only when the result is "1".
	 */
	public void requestJoinOrderState()
	{
		defaultViewModel.loadBsitmType("App", "IsOpenAppJoinOrder", "ViewModelIsOpenAppJoinOrder");
	}

	public void refreshMenuView()
	{
		if (menuCategories == null)
			defaultViewModel.loadCategory("P");
		else
			refreshMenu();
	}

	/**
	 * Lists every product whose quantity is above AppDefine.shoppingQtyLimit, skipping item type "2",
	 * and shows them in one warning. Returns false if any product is over the limit. cartProducts
	 * must not be null.
	 */
	private boolean checkProductLimits()
	{
		List<GetCartItemBeanItem.Product> items = cartProducts;
		boolean checkProduct = true;
		String check = "";
		for (int i = 0; i < items.size(); i++)
		{
			GetCartItemBeanItem.Product product = items.get(i);

			// Example: with a limit of 5, a product at 6 is listed and the check fails, while one
			// at exactly 5 passes because the test is strictly greater.
			if (product.getQuantity() > AppDefine.shoppingQtyLimit && !product.getItemType().equals("2"))
			{
				check = check + "\n" + product.getProductName();
				checkProduct = false;
			}
		}

		if (!check.isEmpty())
		{
			// Only the leading important-note text is coloured, by spanning from 0 to that
			// string's length.
			Spannable alertMessage = new SpannableString(getHostContext().getResources().getString(R.string.Alert_ImportantNote) + "\n" + String.format(getHostContext().getResources().getString(R.string.Alert_ProductLimitQty), String.valueOf(AppDefine.shoppingQtyLimit)) + "\n" + check);
			alertMessage.setSpan(new ForegroundColorSpan(FnToolString.Companion.getColor(getHostContext(), R.color.pp_dark_red)), 0, getHostContext().getResources().getString(R.string.Alert_ImportantNote).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setTitleVisible(false).setMessage("").setGravity(Gravity.START).setSecondMessageSpannable(new SpannableString(alertMessage)).create().show();
		}

		return checkProduct;
	}

	/**
	 * Passes when no minimum is set (0 or less) or the cart total is at least that minimum.
	 */
	private boolean checkMinPurchase()
	{
		// Example: a minimum of 100 with totalPv 80 fails and shows the minimum; a minimum of -1
		// or 0 always passes.
		if (DefaultAFrag.selectedIndex <= 0 || DefaultAShoppingCartFragAdapter.totalPv >= DefaultAFrag.selectedIndex)
			return true;

		Spannable alertMessage = new SpannableString(getHostContext().getResources().getString(R.string.Alert_ImportantNote) + "\n" + String.format(getHostContext().getResources().getString(R.string.Checkout_PurchaseMinSV), DefaultAFrag.selectedIndex));
		alertMessage.setSpan(new ForegroundColorSpan(FnToolString.Companion.getColor(getHostContext(), R.color.pp_dark_red)), 0, getHostContext().getResources().getString(R.string.Alert_ImportantNote).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setMessage("").setGravity(Gravity.START).setSecondMessageSpannable(new SpannableString(alertMessage)).create().show();

		return false;
	}

	/**
	 * Resets the member-join flow: clears the shared join model and the whole back stack, then
	 * removes each join page fragment that exists and tells the tab host to reset that tag. If the
	 * tab host has no fragment manager yet, only the model and the stack are cleared.
	 */
	public static void clearJoinMemberFlow()
	{
		JoinMemberModel.getInstance().clear();
		while (!backStack.empty())
			backStack.pop();
		List<String> fragTags = new ArrayList<>();
		fragTags.add(JoinMemberFirstFrag.class.getName());
		fragTags.add(JoinMemberSecondFrag.class.getName());
		fragTags.add(JoinMemberReceiveFrag.class.getName());
		fragTags.add(JoinMemberBonusFrag.class.getName());
		fragTags.add(JoinMemberCheckFrag.class.getName());
		fragTags.add(JoinMemberWebFrag.class.getName());
		fragTags.add(JoinMemberSuccessFrag.class.getName());

		if (tabHost.mFragmentManager == null)
			return;

		FragmentTransaction ft = tabHost.mFragmentManager.beginTransaction();
		for (String tag : fragTags)
		{
			Fragment fragment = tabHost.mFragmentManager.findFragmentByTag(tag);
			if (fragment != null)
			{
				ft.remove(fragment);
				tabHost.resetFragment(tag);
			}
		}
		// One transaction removes all found join pages together.
		ft.commit();
	}

	/**
	 * Called from the network receiver and from the API 33 callback. The flag is set before
	 * posting, so further losses before the dialog closes do nothing, and the post puts the dialog
	 * on the main thread whatever thread reported the loss.
	 */
	public void checkNetworkAndExit()
	{
		if (!isNetworkAvailable(getHostContext()) && !networkDialogShown)
		{
			networkDialogShown = true;
			new Handler(Looper.getMainLooper()).post(() -> showNetworkError());
		}
	}

	/**
	 * Returns false when the manager, the active network or its capabilities are missing.
	 */
	private boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean available = false;
		if (connectivityManager != null)
		{
			Network activeNetwork = connectivityManager.getActiveNetwork();
			if (activeNetwork != null)
			{
				NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
				// Wi-Fi, cellular or ethernet counts as connected
				if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))
					available = true;
			}
		}
		return available;
	}

	/**
	 * Marks the bottom-bar item of the current page by disabling it, after re-enabling every item.
	 * Example: code 2 disables member center only; -1 or any code past the list leaves all items
	 * enabled.
	 */
	@Override
	public void onCode(final int code)
	{

		try
		{
			for (int i = 0; i < enabledViews.size(); i++)
				((View)enabledViews.get(i)).setEnabled(true);
			if (code >= 0 && code < enabledViews.size())
				((View)enabledViews.get(code)).setEnabled(false);
		}
		catch (Exception e)
		{
			LogJ.e(e);
		}
	}

	/**
	 * With no minimum known yet (selectedIndex -1) the minimum is fetched again as
	 * ViewModelIsUnderPV3, whose handler stores it and calls back here. Otherwise the quantity
	 * check runs first and the minimum check only if it passes; a failure hides the loading view
	 * and re-enables the cart.
	 */
	private void checkCheckoutEligibility()
	{
		try
		{
			if (DefaultAFrag.selectedIndex == -1)
			{
				defaultViewModel.loadBsitmType("SalesOrder", "IsUnderPV", "ViewModelIsUnderPV3");
				return;
			}
		}
		catch (Exception e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}

		if (checkProductLimits() && checkMinPurchase())
		{
			openCheckout();
		}
		else
		{
			setCheckoutState(false);
		}
	}

	/**
	 * Gives the bottom bar a bottom margin equal to the system-bar inset, e.g. a 48 px navigation
	 * bar gives a 48 px margin. The insets are returned unconsumed so other views still receive
	 * them.
	 */
	private static WindowInsetsCompat applyBottomMargin(View v, WindowInsetsCompat insets) {
		Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		params.bottomMargin = systemBars.bottom;
		v.setLayoutParams(params);
		return insets;
	}

	/**
	 * Below API 35, hides the bottom bar while the keyboard is up; runs from the global layout
	 * listener added in attachLayoutListener.
	 */
	private void updateBottomBarVisibility()
	{
		if (isKeyboardVisible())
		{
			binding.defaultBottom.rootLayout.setVisibility(View.GONE);
		}
		else
		{
			binding.defaultBottom.rootLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Pads the version label's bottom by the system-bar inset, keeping its other padding.
	 */
	private static WindowInsetsCompat applyBottomPadding(View v, WindowInsetsCompat insets) {
		Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

		v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), systemBars.bottom);
		return insets;
	}

	/**
	 * Same margin rule as applyBottomMargin, applied to the cart drawer's button row.
	 */
	private static WindowInsetsCompat applyBottomMarginInsets(View v, WindowInsetsCompat insets) {
		Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		params.bottomMargin = systemBars.bottom;
		v.setLayoutParams(params);
		return insets;
	}

	/**
	 * Login-prompt confirm: opens the member tab, then closes the dialog.
	 */
	private void openMemberTab(UserPromptDialog dialog)
	{
		onMessage(MemberTabFrag.class.getName(), getHostContext());
		dialog.cancel();
	}

	/**
	 * Registers every page under its class name as tag; onMessage, handleBackPress and the other
	 * tab switches go by these tags, so a page not added here cannot be shown. The home tab gets
	 * CategoryID "Q". ModifyMemberInfoFrag, ModifyPasswordFrag and ProductCategoryFrag are given
	 * Bundles here, and code elsewhere writes into their bundles without a null check.
	 */
	private void setupTabs()
	{
		tabHost = binding.tabhost;

		tabHost.setup(this, getSupportFragmentManager(), R.id.realTabContent);
		tabHost.setTopShadow(binding.vTopShadow);
		tabHost.setBackStack(backStack);

		Bundle mBundle = new Bundle();
		mBundle.putString("CategoryID", "Q");

		tabHost.addTab(tabHost.newTabSpec(DefaultAFrag.class.getName()).setIndicator(DefaultAFrag.class.getName()), DefaultAFrag.class, mBundle);
		tabHost.addTab(tabHost.newTabSpec(LoginPage.class.getName()).setIndicator(LoginPage.class.getName()), LoginPage.class, null);
		tabHost.addTab(tabHost.newTabSpec(MemberValidateFrag.class.getName()).setIndicator(MemberValidateFrag.class.getName()), MemberValidateFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(FastNewsFrag.class.getName()).setIndicator(FastNewsFrag.class.getName()), FastNewsFrag.class, new Bundle());
		tabHost.addTab(tabHost.newTabSpec(FastNewsDetailFrag.class.getName()).setIndicator(FastNewsDetailFrag.class.getName()), FastNewsDetailFrag.class, new Bundle());
		tabHost.addTab(tabHost.newTabSpec(LocationMapFrag.class.getName()).setIndicator(LocationMapFrag.class.getName()), LocationMapFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(MemberTabFrag.class.getName()).setIndicator(MemberTabFrag.class.getName()), MemberTabFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(ForgetPasswordFrag.class.getName()).setIndicator(ForgetPasswordFrag.class.getName()), ForgetPasswordFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(MemberBenefitsFrag.class.getName()).setIndicator(MemberBenefitsFrag.class.getName()), MemberBenefitsFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(ModifyMemberInfoFrag.class.getName()).setIndicator(ModifyMemberInfoFrag.class.getName()), ModifyMemberInfoFrag.class, new Bundle());
		tabHost.addTab(tabHost.newTabSpec(ModifyPasswordFrag.class.getName()).setIndicator(ModifyPasswordFrag.class.getName()), ModifyPasswordFrag.class, new Bundle());
		tabHost.addTab(tabHost.newTabSpec(PushMsgListFrag.class.getName()).setIndicator(PushMsgListFrag.class.getName()), PushMsgListFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(PushMsgDetailFrag.class.getName()).setIndicator(PushMsgDetailFrag.class.getName()), PushMsgDetailFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(MemberWebPageFrag.class.getName()).setIndicator(MemberWebPageFrag.class.getName()), MemberWebPageFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(MenuContentFrag.class.getName()).setIndicator(MenuContentFrag.class.getName()), MenuContentFrag.class, new Bundle());
		tabHost.addTab(tabHost.newTabSpec(ProductCategoryFrag.class.getName()).setIndicator(ProductCategoryFrag.class.getName()), ProductCategoryFrag.class, new Bundle());
		tabHost.addTab(tabHost.newTabSpec(ProductDetailFrag.class.getName()).setIndicator(ProductDetailFrag.class.getName()), ProductDetailFrag.class, new Bundle());
		tabHost.addTab(tabHost.newTabSpec(ProductSearchFrag.class.getName()).setIndicator(ProductSearchFrag.class.getName()), ProductSearchFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(ProductSearchResultFrag.class.getName()).setIndicator(ProductSearchResultFrag.class.getName()), ProductSearchResultFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(QuestionListFrag.class.getName()).setIndicator(QuestionListFrag.class.getName()), QuestionListFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(QuestionDetailFrag.class.getName()).setIndicator(QuestionDetailFrag.class.getName()), QuestionDetailFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(QuestionAskFrag.class.getName()).setIndicator(QuestionAskFrag.class.getName()), QuestionAskFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(ProductQuickOrderFrag.class.getName()).setIndicator(ProductQuickOrderFrag.class.getName()), ProductQuickOrderFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(QueryOrder.class.getName()).setIndicator(QueryOrder.class.getName()), QueryOrder.class, null);
		tabHost.addTab(tabHost.newTabSpec(SalesOrderFrag.class.getName()).setIndicator(SalesOrderFrag.class.getName()), SalesOrderFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(SalesOrderDetailFrag.class.getName()).setIndicator(SalesOrderDetailFrag.class.getName()), SalesOrderDetailFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(QueryAssistOrder.class.getName()).setIndicator(QueryAssistOrder.class.getName()), QueryAssistOrder.class, null);
		tabHost.addTab(tabHost.newTabSpec(SalesOrderInvoiceDetailFrag.class.getName()).setIndicator(SalesOrderInvoiceDetailFrag.class.getName()), SalesOrderInvoiceDetailFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(CheckOutFrag.class.getName()).setIndicator(CheckOutFrag.class.getName()), CheckOutFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(CheckOutInfo.class.getName()).setIndicator(CheckOutInfo.class.getName()), CheckOutInfo.class, null);
		tabHost.addTab(tabHost.newTabSpec(CheckOutConfirm.class.getName()).setIndicator(CheckOutConfirm.class.getName()), CheckOutConfirm.class, null);
		tabHost.addTab(tabHost.newTabSpec(CheckOutComplete.class.getName()).setIndicator(CheckOutComplete.class.getName()), CheckOutComplete.class, null);
		tabHost.addTab(tabHost.newTabSpec(FavorFrag.class.getName()).setIndicator(FavorFrag.class.getName()), FavorFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(CheckOutCompleteResult.class.getName()).setIndicator(CheckOutCompleteResult.class.getName()), CheckOutCompleteResult.class, null);
		tabHost.addTab(tabHost.newTabSpec(CreateQRCode.class.getName()).setIndicator(CreateQRCode.class.getName()), CreateQRCode.class, null);
		tabHost.addTab(tabHost.newTabSpec(JoinMemberFirstFrag.class.getName()).setIndicator(JoinMemberFirstFrag.class.getName()), JoinMemberFirstFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(JoinMemberSecondFrag.class.getName()).setIndicator(JoinMemberSecondFrag.class.getName()), JoinMemberSecondFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(JoinMemberCheckFrag.class.getName()).setIndicator(JoinMemberCheckFrag.class.getName()), JoinMemberCheckFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(JoinMemberBonusFrag.class.getName()).setIndicator(JoinMemberBonusFrag.class.getName()), JoinMemberBonusFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(JoinMemberReceiveFrag.class.getName()).setIndicator(JoinMemberReceiveFrag.class.getName()), JoinMemberReceiveFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(JoinMemberWebFrag.class.getName()).setIndicator(JoinMemberWebFrag.class.getName()), JoinMemberWebFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(JoinMemberSuccessFrag.class.getName()).setIndicator(JoinMemberSuccessFrag.class.getName()), JoinMemberSuccessFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(QueryWillingsurveFrag.class.getName()).setIndicator(QueryWillingsurveFrag.class.getName()), QueryWillingsurveFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(QueryWillingsurveDetailFrag.class.getName()).setIndicator(QueryWillingsurveDetailFrag.class.getName()), QueryWillingsurveDetailFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(EventRegistrationSearchFrag.class.getName()).setIndicator(EventRegistrationSearchFrag.class.getName()), EventRegistrationSearchFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(EventRegistrationListFrag.class.getName()).setIndicator(EventRegistrationListFrag.class.getName()), EventRegistrationListFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(EventRegistrationDetailFrag.class.getName()).setIndicator(EventRegistrationDetailFrag.class.getName()), EventRegistrationDetailFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(EventRegistrationAgreementFrag.class.getName()).setIndicator(EventRegistrationAgreementFrag.class.getName()), EventRegistrationAgreementFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(EventRegistrationSignUpFrag.class.getName()).setIndicator(EventRegistrationSignUpFrag.class.getName()), EventRegistrationSignUpFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(EventRegistrationFinishFrag.class.getName()).setIndicator(EventRegistrationFinishFrag.class.getName()), EventRegistrationFinishFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(CreditCardFrag.class.getName()).setIndicator(CreditCardFrag.class.getName()), CreditCardFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec(ImmediateGetStatusFrag.class.getName()).setIndicator(ImmediateGetStatusFrag.class.getName()), ImmediateGetStatusFrag.class, new Bundle());
		tabHost.addTab(tabHost.newTabSpec(SettingFrag.class.getName()).setIndicator(SettingFrag.class.getName()), SettingFrag.class, new Bundle());
	}

	/**
	 * Loads the "Logo" ad type; handleAdLogo shows the first image as the home icon.
	 */
	private void loadLogo()
	{
		defaultViewModel.loadTypeData("Logo");
	}

	/**
	 * Reply type ViewModelApproveShoppingCart, which handleBwexViewModel lets through even when
	 * the result is not "1".
	 */
	private void requestApproveShoppingCart()
	{
		defaultViewModel.loadBsitmType("Store", "ApproveShoppingCart", "ViewModelApproveShoppingCart");
	}

	/**
	 * A failed or missing reply resets maintainMessages to an empty list rather than leaving the old
	 * items.
	 */
	private static void handleAppDataList(BaseListResponse response)
	{
		// A "1" result stores the list and has the home page show it, if that page exists.
		if (response != null && TextUtils.equals(response.getResult(), "1"))
		{
			
			try
			{
				AppDefine.maintainMessages = response.getDataList(); 
				DefaultAFrag categoryAFrag = (DefaultAFrag) fragmentManager.findFragmentByTag(DefaultAFrag.class.getName());
				if (categoryAFrag != null)
					categoryAFrag.showMaintainMessage();
			}
			catch (Exception e)
			{
				logger2.log(Level.WARNING, "發生異常", e);
			}
		}
		else
			AppDefine.maintainMessages = new ArrayList<>();
	}

	/**
	 * Flattens every category's product list into one list and shuffles it, so the hot-product
	 * order changes on each load. Only a "1" result replaces AppDefine.popularProducts.
	 */
	private static void handlePopularProducts(GetProductPopularBean s)
	{
		if (s != null && TextUtils.equals(s.getResult(), "1"))
		{
			List data = new ArrayList<>();
			for (GetProductPopularBean.CateListBean categoryRow
					: s.getCateList())
			{
				data.addAll(categoryRow.getList());
			}

			Collections.shuffle(data);
			AppDefine.popularProducts = data;
			try
			{
				DefaultAFrag categoryAFrag = (DefaultAFrag) fragmentManager.findFragmentByTag(DefaultAFrag.class.getName());
				if (categoryAFrag != null)
					categoryAFrag.setupHotProducts();
			}
			catch (Exception e)
			{
				logger2.log(Level.WARNING, "發生異常", e);
			}
		}
	}

	/**
	 * A "1" result stores the lists, using an empty list when none came back so menuCategories is
	 * no longer null, then asks for the region codes. Any other result stops the menu chain here.
	 */
	private void handleMenuCategoryResponse(GetMenuCategoryBean s)
	{
		if (s != null && TextUtils.equals(s.getResult(), "1"))
		{
			try
			{
				menuCategories = s.getLists() == null ? new ArrayList() : s.getLists();
			}
			catch (Exception e)
			{
				logger2.log(Level.WARNING, "發生異常", e);
			}
			defaultViewModel.loadCodeType("Region");
		}
	}

	/**
	 * Public refresh of popular products and category codes.
	 */
	public void refreshAll()
	{
		fetchAppStatus();
		fetchLoginContent();
	}

	/**
	 * Swipe-to-refresh of the left menu. Online, the three menu caches are cleared so
	 * fetchMenuCategories runs the whole chain again and refreshMenu ends the spinner; offline,
	 * the spinner is stopped at once.
	 */
	private void refreshMenuOnNetwork()
	{
		if (Modules.isNetworkAvailable(this))
		{
			menuCategoryBean = null;
			regionsJson = null;
			menuCategories = null;
			fetchMenuCategories();
		}
		else if (sideDrawer.leftMenuBinding.mSwipeRefreshLayout.isRefreshing())
			sideDrawer.leftMenuBinding.mSwipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * Same shape as the other settings starters: with no bwexInfo the timestamp is fetched first
	 * under suffix 6, which handleBwexViewModel maps back to the getBwexMenuContent key. Otherwise
	 * the key is posted at once with a null value, since that step reads bwexInfo and the cache
	 * itself.
	 */
	private void requestMenuContent()
	{
		if (bwexInfo == null)
		{
			defaultViewModel.loadBsitmType("System", "BWEX_TimeStamp", "ViewModelBWEX_TimeStamp6");
		}
		else
		{
			HashMap<String, BwexBean> map = new HashMap<>();
			map.put("getBwexMenuContent", null);
			bwexLiveData.setValue(map);
		}
	}

    /**
     * Timestamp suffix 3 maps back to the getBwexIsUnderPV key.
     */
    private void requestIsUnderPV() 
	{
		if (bwexInfo == null)	
		{
			defaultViewModel.loadBsitmType("System", "BWEX_TimeStamp", "ViewModelBWEX_TimeStamp3");
		}
		else
		{
			HashMap<String, BwexBean> map = new HashMap<>();
			map.put("getBwexIsUnderPV", null);
			bwexLiveData.setValue(map);
		}
	}

	/**
	 * Timestamp suffix 2 maps back to the getBwexNotAllowShoppingFlagSet key.
	 */
	private void requestNotAllowShoppingFlag()
	{
		if (bwexInfo == null)
		{
			defaultViewModel.loadBsitmType("System", "BWEX_TimeStamp", "ViewModelBWEX_TimeStamp2");
 		}
		else
		{
			HashMap<String, BwexBean> map = new HashMap<>();
			map.put("getBwexNotAllowShoppingFlagSet", null);
			bwexLiveData.setValue(map);
		}
	}

	private static void handleBwexResult(ActivityResult result) {
		result.getResultCode();
	}

	private static void handleBwexResultAlt(ActivityResult result) {
		result.getResultCode();
	}

	/**
	 * Guests first resolve the shipping customer number. Shopping time is then always loaded, so
	 * its check may run before shipOrgNo is set.
	 */
	private void loadCategoryOrShop()
	{
		if (AppDefine.shipOrgNo.isEmpty())
		{
			if (bwexInfo == null)
			{
				defaultViewModel.loadBsitmType("System", "BWEX_TimeStamp", "ViewModelBWEX_TimeStamp");
			}
			else
			{
				HashMap<String, BwexBean> map = new HashMap<>();
				map.put("getIsWebShoppingTime", null);
				bwexLiveData.setValue(map);
			}
		}
		// The reply reaches handleShoppingTime through getRefreshData.
		defaultViewModel.loadRefresh();
	}

	/**
	 * Timestamp suffix 4 maps back to the getBwexIsSaveCheckmsgsuc key.
	 */
	private void requestIsSaveCheckmsgsuc() 
	{
		if (bwexInfo == null)
		{
			defaultViewModel.loadBsitmType("System", "BWEX_TimeStamp", "ViewModelBWEX_TimeStamp4");
		}
		else
		{
			HashMap<String, BwexBean> map = new HashMap<>();
			map.put("getBwexIsSaveCheckmsgsuc", null);
			bwexLiveData.setValue(map);
		}
	}

	private void queryMemberByTag(String tagName)
	{
		String mno = "";

		if (tagName.equals("ParentMember") && parentMemberNo != null)
			mno = parentMemberNo;
		else if (tagName.equals("RecommendMember"))
			mno = recommendMemberNo == null ? "" : recommendMemberNo;
		defaultViewModel.loadMemberType(mno, "getQueryMember:@" + tagName);
		
	}

	/**
	 * Expects a two-item list: a BwexBean and an IsWebShoppingTimeBean. The join page opens only
	 * when BSNAM is "ALL" and open is "Y". A null list or any exception, such as a shorter list or
	 * wrong item types, shows the network error prompt.
	 */
	private void handleJoinMemberCheck(List checkResult)
	{
		try
		{
			if (checkResult != null)
			{
				BwexBean bsnam = (BwexBean) checkResult.get(0);
				IsWebShoppingTimeBean isOpen = (IsWebShoppingTimeBean) checkResult.get(1);
				if (bsnam.getBSNAM().equals("ALL") && isOpen.getOpen().equals("Y"))
				{
					// Opening the join page also closes the menu and updates the header and title,
					// as onMessage does for other pages.
					tabHost.setCurrentTabByTag(JoinMemberFirstFrag.class.getName());
					sideDrawer.closeLeftSide();
					updateFabVisibility();
					updateTabTitle(JoinMemberFirstFrag.class.getName());
				}
				else
				{
					new UserPromptDialog.Builder(appContext, UserPromptEnum.REMIND).setMessage(getString(R.string.JoinMember_Not_Open)).setCanceledOnTouchOutside(false).create().show();
				}
			}
			else
				new UserPromptDialog.Builder(appContext, UserPromptEnum.REMIND).setMessage(getString(R.string.internetError)).setCanceledOnTouchOutside(false).create().show();

		}
		catch (Exception e)
		{
			new UserPromptDialog.Builder(appContext, UserPromptEnum.REMIND).setMessage(getString(R.string.internetError)).setCanceledOnTouchOutside(false).create().show();
		}

	}

	/**
	 * Posting to getDefaultData runs onJoinStateChanged; a failed reply posts FALSE, so the favor
	 * slot falls back to the normal favor icon. The approval list is kept for the join path in
	 * onMessage.
	 */
	private void handleIsOpenAppJoin(GetBWEXResponse response)
	{
		if (response != null && TextUtils.equals(response.getResult(), "1"))
		{
			String isOpen = response.getBsnam("App", "IsOpenAppJoinOrder");
			approveShoppingCart = response.getBsnam("Store", "ApproveShoppingCart");
			defaultViewModel.getDefaultData().setValue(isOpen != null && isOpen.equals("Y"));
		}
		else
			defaultViewModel.getDefaultData().setValue(Boolean.FALSE);
	}

	/**
	 * Dispatches on the view-model type of the member reply, which records which flow asked for
	 * it.
	 */
	private void handleMemberQuery(QueryMemberBean result)
	{
		if (result == null)
			return;
		// Checkout step reached after the ViewModelAppVersionAndroid check: guests are stopped
		// with a login prompt, members go on to the approval request.
		if (TextUtils.equals(result.getViewModelType(), "ViewModelAfterVersion"))
		{
			if (TextUtils.equals(result.getResult(), "1"))
				memberBean = result;

			if (!WEUserManager.isLoggedIn())
			{
				setCheckoutState(false);
				new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setCancelable(false).setMessage(getHostContext().getResources().getString(R.string.app_not_login)).setOnConfirmListener(d -> openMemberTab(d)).create().show();
			}
			else
				requestApproveShoppingCart();
		}
		else if (TextUtils.equals(result.getViewModelType(), "ViewModelAfterVersion_Multi"))
		{
			// Checkout step reached from handleVersionCheck, which has already stored
			// approveShoppingCart, so the approval test runs here without another request.
			if (TextUtils.equals(result.getResult(), "1"))
				memberBean = result;

			if (!WEUserManager.isLoggedIn())
			{
				setCheckoutState(false);
				new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setCancelable(false).setMessage(getHostContext().getResources().getString(R.string.app_not_login)).setOnConfirmListener(d -> openMemberTabAfterDialog(d)).create().show();
			}
			else
			{

				//判斷出驗證關鍵字
				String approveString = this.approveShoppingCart != null ? this.approveShoppingCart.toUpperCase() : "";
				if (!approveString.endsWith(","))
					approveString += ",";
				// A null list always ends in the not-open prompt; "ALL" passes anyone, otherwise
				// the logged-in member id must appear as a whole entry of the list.
				if (this.approveShoppingCart != null && (this.approveShoppingCart.equalsIgnoreCase("ALL") || WEUserManager.isLoggedIn() && ("," + approveString).contains("," + memberId.toUpperCase() + ",")))
				{
					loadCategoryOrShop();
				}
				else
				{
					setCheckoutState(false);
					new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.REMIND).setMessage(getHostContext().getResources().getString(R.string.app_not_shoppingtime2)).setTextColor(Color.BLACK).setGravity(Gravity.START).create().show();
				}
			}
		}
		else if (result.getViewModelType().contains("getQueryMember"))
		{
			// Example: "getQueryMember:@ParentMember" splits into "getQueryMember" and
			// "ParentMember"; a type without ":@" gives one part and is ignored.
			String[] vmTypes = result.getViewModelType().split(":@");
			if (TextUtils.equals(result.getResult(), "1"))
			{
				try
				{
					if (vmTypes.length > 1)
					{
						if (vmTypes[1].equals("ParentMember"))
							parentMemberName = result.getMemberName();
						else if (vmTypes[1].equals("RecommendMember"))
							recommendMemberName = result.getMemberName();

						// When recommender and parent are the same member, the name is copied
						// over. Otherwise, after the parent reply, another query runs, this time
						// for the recommender. A recommender reply does not query again.
						if (recommendMemberNo.equals(parentMemberNo))
							recommendMemberName = parentMemberName;
						else if (vmTypes[1].equals("ParentMember"))
							queryMemberByTag("RecommendMember");
					}
				}
				catch (Exception e)
				{
					LogJ.e(tag, e.toString());
					logger2.log(Level.WARNING, "發生異常", e);
				}
			}
		}
		else if (TextUtils.equals(result.getViewModelType(), "ViewModelsBtnCheck2"))
		{
			// Checkout step after the minimum is known. A "1" reply refreshes the stored member; a
			// failed reply falls back to the earlier memberBean, and with none the details count
			// as missing.
			if (result.getResult().equals("1"))
			{
				memberBean = result;
				WEUserManager.applyMemberInfo(result, false);
			}
			String cell = "";
			String email = "";
			String addr = "";
			String road = "";
			if (memberBean != null)
			{
				cell = memberBean.getMobileNo();
				email = memberBean.getEmailAddress();
				addr = memberBean.getCurAddress();
				road = memberBean.getCurRoad();
			}
			// Mobile, email, address and road must all be non-empty; any empty one sends the
			// member to edit their details.
			boolean isBasicCompleted = !TextUtils.isEmpty(cell) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(addr) && !TextUtils.isEmpty(road);

			if (!isBasicCompleted)
			{
				new UserPromptDialog.Builder(getHostContext(), new UserPromptEnum(0, R.drawable.notice_warning, R.string.Empty_String)).setMessage(getResources().getString(R.string.Member_Information_Not_Complete)).setCancelable(false).setTitle("0").setCanceledOnTouchOutside(false).setOnConfirmListener(d -> openModifyMemberInfo(d)).create().show();
			}
			else
			{
				// Shows the loading view and locks the cart while the app version is checked.
				setCheckoutState(true);
				defaultViewModel.loadAppVersion();
			}
		}
	}

	/**
	 * Marks the edit page to highlight missing fields. The bundle carries the flag for a page that
	 * is not yet shown; when the page is already current, its fragment is told directly.
	 */
	private void openModifyMemberInfo(UserPromptDialog dialog)
	{
		tabHost.getFragmentBundle(ModifyMemberInfoFrag.class.getName()).putBoolean("missing", true);
		if (tabHost.getCurrentTabTag().equals(ModifyMemberInfoFrag.class.getName()))
		{
			ModifyMemberInfoFrag frag = (ModifyMemberInfoFrag) getSupportFragmentManager().findFragmentByTag(ModifyMemberInfoFrag.class.getName());
			if (frag != null)
				frag.checkMissingFields(true);
		}
		// Then navigates to the edit page through onMessage and closes the prompt.
		onMessage(ModifyMemberInfoFrag.class.getName(), getHostContext());
		dialog.cancel();
	}

	@Override
	protected void attachBaseContext(Context newBase) 
    {
	    // Wraps the base context with fontScale so resources loaded during creation already use
	    // it.
	    super.attachBaseContext(DisplayUtil.withFontScale(newBase, this.fontScale));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// On touch down outside the focused EditText the keyboard is hidden. The event is always
		// passed on, so the tapped view still receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev))
				hideKeyboardFromBinder(v.getWindowToken());
		}
		return super.dispatchTouchEvent(ev);
	}

	private void hideKeyboard(View v)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	private void hideKeyboardFromBinder(IBinder token)
	{
		if (token != null)
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Decor height minus the bottom of the visible frame minus the navigation bar. Example: decor
	 * 2400, frame bottom 1500 and no nav bar give 900, so the keyboard counts as shown; with no
	 * keyboard and a 126 px nav bar the frame ends at 2274 and the result is 0.
	 */
	private boolean isKeyboardVisible()
	{
		int heightDiff = getWindow().getDecorView().getHeight();
		Rect r = new android.graphics.Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		return heightDiff - r.bottom - navigationBarHeight() > 0;
	}

	/**
	 * Compares the touch with the view's bounds in window coordinates. The edges are excluded, so
	 * a touch exactly on a border counts as outside. A null or non-EditText focus returns false.
	 */
	private boolean isTouchOutsideEditText(View v, MotionEvent event)
	{
		if ((v != null) && (v instanceof EditText))
		{
			int[] leftTop =
			{0, 0};
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			return !((event.getX() > left && event.getX() < right) && (event.getY() > top && event.getY() < bottom));
		}
		return false;
	}

	/**
	 * A swipe right over the main layout toggles the left menu and a swipe left toggles the cart.
	 * Bottom-bar items are added to enabledViews in the index order onCode uses.
	 */
	private void setupDrawers()
	{
		sideDrawer = new SimpleSideDrawerCustomer(this);
		sideDrawer.setLeftBehindContentView();
		sideDrawer.setRightBehindContentView();
		sideDrawer.setShadowView(binding.vLeftShadow, binding.vRightShadow);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		binding.rlDefaultA.setOnTouchListener(new OnSwipeTouchListener(this, metrics.widthPixels)
		{
			@Override
			public void onSwipeRight()
			{
				sideDrawer.toggleLeftDrawer();
			}

			@Override
			public void onSwipeLeft()
			{
				sideDrawer.toggleRightDrawer();
			}
		});
		binding.defaultHeader.ivHome.setOnClickListener(this);
		binding.defaultHeader.sBtnMenu.setOnClickListener(this);
		binding.defaultHeader.sBtnShoppingCart.setOnClickListener(this);
		binding.defaultHeader.sBtnSearchProduct.setOnClickListener(this);
		sideDrawer.rightMenuBinding.sBtnCloseCart.setOnClickListener(this);
		sideDrawer.rightMenuBinding.sBtnBack.setOnClickListener(this);
		sideDrawer.rightMenuBinding.sBtnCheck.setOnClickListener(this);
		sideDrawer.leftMenuBinding.txtVerName.setText(String.format(getResources().getString(R.string.app_version_name), AppDefine.getVersion()));

		sideDrawer.leftMenuBinding.sBtnCloseMenu.setOnClickListener(this);
		sideDrawer.leftMenuBinding.mSwipeRefreshLayout.setOnRefreshListener(() -> refreshMenuOnNetwork());

		enabledViews.add(binding.defaultBottom.llFastnews);
		binding.defaultBottom.llFastnews.setOnClickListener(this);
		enabledViews.add(binding.defaultBottom.llFavor);
		binding.defaultBottom.llFavor.setOnClickListener(this);
		enabledViews.add(binding.defaultBottom.rlMembercenter);
		binding.defaultBottom.rlMembercenter.setOnClickListener(this);
		enabledViews.add(binding.defaultBottom.rlMessage);
		binding.defaultBottom.rlMessage.setOnClickListener(this);
		enabledViews.add(binding.defaultBottom.llQuickorder);
		binding.defaultBottom.llQuickorder.setOnClickListener(this);
	}

	/**
	 * Real display height minus usable height, e.g. 2400 real and 2274 usable gives 126; zero when
	 * the two match.
	 */
	private int navigationBarHeight()
	{
		DisplayMetrics usableMetrics = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(usableMetrics);
		int usableHeight = usableMetrics.heightPixels;

		DisplayMetrics realMetrics = new DisplayMetrics();
		display.getRealMetrics(realMetrics);
		int realHeight = realMetrics.heightPixels;

		if (realHeight > usableHeight)
			return realHeight - usableHeight;
		return 0;
	}

	/**
	 * Vertical list with a 1 px divider in the paging colour; called before each new cart adapter
	 * is set.
	 */
	final void setupCartRecycler()
	{
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext());
		sideDrawer.rightMenuBinding.rvShopCart.setLayoutManager(linearLayoutManager);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(getHostContext(), LinearLayoutManager.VERTICAL, new ColorDrawable(ContextCompat.getColor(getHostContext(), R.color.G_pagingColor)));
		itemDecoration.setDividerHeight(1);
		sideDrawer.rightMenuBinding.rvShopCart.addItemDecoration(itemDecoration);
	}

	/**
	 * Same shipment request as queryCartOnServer, but the tag "sBtnShoppingCart2" makes
	 * handleCartItem go on to checkout. Guests are identified by Modules.DevId instead of
	 * memberId.
	 */
	private void openCheckout()
	{
		String account = WEUserManager.isLoggedIn() ? memberId : Modules.DevId;
		defaultViewModel.loadShipment(account, "APP", AppDefine.shipOrgNo, "", "01", "", "sBtnShoppingCart2");

	}

	/**
	 * The tag "sBtnShoppingCart" makes handleCartItem fill the cart drawer.
	 */
	private void queryCartOnServer()
	{
		String account = WEUserManager.isLoggedIn() ? memberId : Modules.DevId;
		defaultViewModel.loadShipment(account, "APP", AppDefine.shipOrgNo, "", "01", "", "sBtnShoppingCart");

	}

	/**
	 * Sets the title from the page tag, then hides it for the listed pages. Example:
	 * "...ProductDetailFrag;0;A1" is split at ";" so only the class part is compared, and the
	 * title is hidden.
	 */
	public void updateTabTitle(String s)
	{

		binding.txtTitle.setText(changeTab.getCategoryTitle(s, appContext));
		s = changeTab.qualifyPackageName(s, AppDefine.packageNamePattern);
		if (!s.endsWith(";"))
			s += ";";
		String[] url = s.split(";");
		String baseUrl = url[0] + ";";
		// Quick order takes a fixed title instead of the mapped one.
		if (TextUtils.equals(url[0], ProductQuickOrderFrag.class.getName()))
			binding.txtTitle.setText(getString(R.string.Member_QuickOrder));

		if (baseUrl.equals(DefaultAFrag.class.getName() + ";") || baseUrl.equals(SalesOrderDetailFrag.class.getName() + ";") || baseUrl.equals(ProductCategoryFrag.class.getName() + ";") || baseUrl.equals(ProductDetailFrag.class.getName() + ";") || baseUrl.equals(FastNewsFrag.class.getName() + ";") || baseUrl.equals(FastNewsDetailFrag.class.getName() + ";") || baseUrl.equals(CheckOutFrag.class.getName() + ";") || baseUrl.equals(CheckOutInfo.class.getName() + ";") || baseUrl.equals(CheckOutConfirm.class.getName() + ";") || baseUrl.equals(CheckOutComplete.class.getName() + ";") || baseUrl.equals(QuestionAskFrag.class.getName() + ";") || baseUrl.equals(CheckOutCompleteResult.class.getName() + ";") || baseUrl.equals(LocationMapFrag.class.getName() + ";") || baseUrl.equals(ProductSearchFrag.class.getName() + ";") || baseUrl.equals(PushMsgDetailFrag.class.getName() + ";") || baseUrl.equals(QueryWillingsurveDetailFrag.class.getName() + ";"))
			binding.txtTitle.setVisibility(View.GONE);
		else
		{
			if (!TextUtils.isEmpty(baseUrl))
				binding.txtTitle.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public Resources getResources() {
		return DisplayUtil.withResourcesFontScale(this, super.getResources(), this.fontScale);
	}

	/**
	 * Builds the menu tree from the current caches and gives a new adapter to the left menu; does
	 * nothing until menuCategories is loaded.
	 */
	@Override
	public void onStart(Context context)
	{
		try
		{
			if (menuCategories != null)
			{
				buildMenuTrees();
				TreeViewAdapter treeViewAdapter = new TreeViewAdapter(context, treeElements, treeElementsFull);

				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
				sideDrawer.leftMenuBinding.rvLeftMenu.setLayoutManager(linearLayoutManager);
				sideDrawer.leftMenuBinding.rvLeftMenu.setAdapter(treeViewAdapter);
			}
		}
		catch (Exception e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}
	}

	/**
	 * Prepares tree data in three passes. First each menu category is typed "Menu" and marked as
	 * having children when it is "p02" or another category names it as parent. Second, each
	 * non-empty org group gets a region node under "P02" with its group index as CategoryNo, and
	 * both per-region arrays get one placeholder per org. Third, per org, the placeholders are
	 * replaced by a new company node and by the org object rewritten as an info node.
	 */
	private void buildRegionCategories()
	{
		try
		{
			if (menuCategories != null)
			{
				for (int i = 0; i < menuCategories.size(); i++)
				{
					GetMenuCategoryBean.ListsBean category = (GetMenuCategoryBean.ListsBean) menuCategories.get(i);
					String categoryID = category.getCategoryID();
					category.setType("Menu");
					category.setHasChildren(categoryID.equalsIgnoreCase("p02"));
					for (int j = 0; j < menuCategories.size(); j++)
					{
						if (((GetMenuCategoryBean.ListsBean) menuCategories.get(j)).getParentCategoryID().equals(categoryID))
							category.setHasChildren(Boolean.TRUE);
					}
				}
			}
		}
		catch (Exception e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}

		if (regionOrgs == null)
			return;

		regionCategoryJson = new JSONArray[regionOrgs.length];
		compCategoryJson = new JSONArray[regionOrgs.length];
		regionCategories = new JSONArray();
		try
		{
			for (int i = 0; i < regionOrgs.length; i++)
			{
				JSONArray orgs = regionOrgs[i];
				if (orgs != null && orgs.length() != 0)
				{
					JSONObject first = regionOrgs[i].getJSONObject(0);
					JSONObject region = new JSONObject();
					region.put("CategoryNo", i);
					region.put("CategoryShortName", first.optString("Region"));
					region.put("CategoryID", first.optString("RegionNo"));
					region.put("ParentCategoryID", "P02");
					region.put("RegionNo", first.optString("RegionNo"));
					region.put("RegionName", first.optString("RegionName"));
					region.put("type", "Region");
					region.put("hasChildren", true);
					regionCategories.put(region);
				}
				regionCategoryJson[i] = new JSONArray();
				compCategoryJson[i] = new JSONArray();
				// placeholders, replaced per index below
				JSONObject placeholder = new JSONObject();
				if (regionOrgs[i] != null)
				{
					for (int j = 0; j < regionOrgs[i].length(); j++)
					{
						// One shared empty object fills each slot; put(index, value) below
						// replaces the slots by position, so the shared object itself is never
						// edited.
						regionCategoryJson[i].put(placeholder);
						compCategoryJson[i].put(placeholder);
					}
				}
			}
		}
		catch (Exception e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}

		try
		{
			for (int r = 0; r < regionCategories.length(); r++)
			{
				JSONObject region = regionCategories.getJSONObject(r);
				int categoryNo = region.getInt("CategoryNo");
				for (int rr = 0; rr < regionOrgs[categoryNo].length(); rr++)
				{
					if (regionOrgs[categoryNo].getJSONObject(rr) != null)
					{
						JSONObject org = regionOrgs[categoryNo].getJSONObject(rr);
						JSONObject comp = new JSONObject();
						// Example: a group of 3 orgs gives company nodes at 0, 1 and 2 and info
						// nodes at the same positions, so buildMenuTrees reads both arrays with
						// one index.
						regionCategoryJson[categoryNo].put(rr, comp);
						comp.put("CategoryShortName", org.optString("CompanyName"));
						comp.put("CategoryID", org.optString("OrgNo"));
						comp.put("ParentCategoryID", "P02");
						comp.put("type", "Comp");
						comp.put("hasChildren", true);
						// The org object is stored and then changed in place, so regionOrgs and
						// regionsJson, which hold the same objects, see the new fields too.
						compCategoryJson[categoryNo].put(rr, org);
						org.put("CategoryShortName", org.optString("CompanyAddr"));
						org.put("CategoryID", org.optString("OrgNo"));
						org.put("ParentCategoryID", org.optString("OrgNo"));
						org.put("type", "CompInfo");
						org.put("hasChildren", false);
						org.put("URL", "");
					}
				}
			}
		}
		catch (JSONException e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}
	}

	/**
	 * Builds treeElements (roots) and treeElementsFull (roots and children). "p02" becomes a root
	 * whose children are the company (level 1) and info (level 2) nodes, paired per org; a
	 * category whose parent is "p" becomes a plain root. Any other category is not added.
	 */
	private void buildMenuTrees()
	{
		treeElements = new ArrayList();
		treeElementsFull = new ArrayList();

		if (menuCategories == null)
			return;
		
		List recentItems = filterRootCategories(AppDefine.productCategories);

		for (int i = 0; i < menuCategories.size(); i++)
		{
			GetMenuCategoryBean.ListsBean category = (GetMenuCategoryBean.ListsBean) menuCategories.get(i);

			try
			{
				TreeViewElement elt, elt_category, elt_regions;
				if (category.getCategoryID().equalsIgnoreCase("p02"))
				{
					category.setURL("");
					// A null regionCategories ends the whole build here, leaving later categories
					// out.
					if (regionCategories == null)
						return;
					// The root shows as expandable only when at least one region node exists.
					elt = new TreeViewElement(category.getCategoryShortName(), 0, category.getCategoryID(), "-1", !String.valueOf(regionCategories.length()).equals("0"), false, new JSONObject(new Gson().toJson(category, GetMenuCategoryBean.ListsBean.class)));
					treeElements.add(elt);
					treeElementsFull.add(elt);
					for (int r = 0; r < regionCategories.length(); r++)
					{
						JSONObject region = regionCategories.getJSONObject(r);
						if (regionOrgs[region.getInt("CategoryNo")] != null)
						{
							for (int rr = 0; rr < regionOrgs[region.getInt("CategoryNo")].length(); rr++)
							{
								JSONObject region_element = regionCategoryJson[region.getInt("CategoryNo")].getJSONObject(rr);
								elt_category = new TreeViewElement(region_element.optString("CategoryShortName"), 1, region_element.optString("CategoryID"), region_element.optString("ParentCategoryID"), region_element.optBoolean("hasChildren"), false, region_element);
								treeElementsFull.add(elt_category);

								region_element = compCategoryJson[region.getInt("CategoryNo")].getJSONObject(rr);
								elt_regions = new TreeViewElement(region_element.optString("CategoryShortName"), 2, region_element.optString("CategoryID"), region_element.optString("ParentCategoryID"), region_element.optBoolean("hasChildren"), false, region_element);
								treeElementsFull.add(elt_regions);
							}
						}
					}
				}
				else if (category.getParentCategoryID().equalsIgnoreCase("p"))
				{
					// The "p04" node always shows as expandable and takes its children from
					// AppDefine.productCategories, after root filtering, rather than from
					// menuCategories.
					boolean isRecent = category.getCategoryID().equalsIgnoreCase("p04");
					elt = new TreeViewElement(category.getCategoryShortName(), 0, category.getCategoryID(), "-1", isRecent || category.getHasChildren(), false, new JSONObject(new Gson().toJson(category, GetMenuCategoryBean.ListsBean.class)));
					treeElements.add(elt);
					treeElementsFull.add(elt);

					if (isRecent)
					{
						TreeViewElement elt5;
						for (Object o : recentItems)
						{
							ProductCategoryBean recent = (ProductCategoryBean) o;
							elt5 = new TreeViewElement(recent.getName(), 1, recent.getCode(), category.getCategoryID(), false, false, recent.toMenuJsonObject());
							treeElementsFull.add(elt5);
						}
					}
				}
			}
			catch (JSONException e)
			{
				logger2.log(Level.WARNING, "發生異常", e);
			}
		}

	}

	/**
	 * Sets the header cart badge to the number of cart items not of type "2", hiding it at zero; a
	 * null or empty cart shows 0 and hides it.
	 */
	@Override
	public void onDismiss()
	{
		if (cartProducts != null && !cartProducts.isEmpty())
		{
			JSONArray filtered = ShoppingCartFunction.removeItemType(cartItemsJson(), "2");
			binding.defaultHeader.txtCartNum.setText(String.valueOf(filtered.length()));
			if (filtered.length() > 0)
				binding.defaultHeader.txtCartNum.setVisibility(View.VISIBLE);
			else
				binding.defaultHeader.txtCartNum.setVisibility(View.GONE);

		}
		else
		{
			binding.defaultHeader.txtCartNum.setText("0");
			binding.defaultHeader.txtCartNum.setVisibility(View.GONE);
		}
	}

	/**
	 * Serialises cartProducts with Gson and reparses it. A null cart becomes the text "null",
	 * which JSONArray rejects, so the result is an empty array.
	 */
	public static JSONArray cartItemsJson()
	{
		String jsonString = new Gson().toJson(cartProducts);
		JSONArray jsonArray;
		try
		{
			jsonArray = new JSONArray(jsonString);
			return jsonArray;
		}

		catch (JSONException e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}
		return new JSONArray();
	}

	/**
	 * Central navigation. A message is either an external link or a tag "Class;arg;arg". In order:
	 * rewrite and map the tag, leave the join flow if on its last page, apply the login,
	 * empty-cart and quick-order gates, divert the bare join page to the approval path, copy
	 * arguments into the target page or its bundle, refresh a page already shown, then switch tab,
	 * mark the bottom bar and close a drawer.
	 */
	@Override
	public void onMessage(String message, Context context)
	{

		// Every "mmeass" in the message becomes "ppass" before any check.
		message = message.replace("mmeass", "ppass");
		if (message.startsWith("zenrenix://"))
		{
			// The login link of the app's own scheme is ignored.
			if (message.equals("zenrenix://login"))
				return;
		}

		// Links that changeTab opens itself end here.
		if (changeTab.openExternalUrl(message, context))
		{
			return;
		}

		LogJ.e("原本", message);
		LogJ.e("PackageName", StringProcessing.PackageName);
		String msgTag = "";
		String replacedUrl = changeTab.mapToMenuCategory(message);
		LogJ.e("ReplaceURL", replacedUrl);
		// Example: a mapped tag "...ProductDetailFrag;0;A1;2" gives baseUrl the class name and url
		// the four parts; a bare class name gets a ";" added, so the split still yields it as
		// url[0].
		msgTag = changeTab.qualifyPackageName(replacedUrl, AppDefine.packageNamePattern);
		LogJ.e("調整", msgTag);
		if (!msgTag.endsWith(";"))
			msgTag += ";";
		String[] url = msgTag.split(";");
		String baseUrl = url[0];

		// Leaving the join success page clears the join pages and the back stack before the new
		// page is shown.
		if (tabHost.getCurrentTabTag().equals(JoinMemberSuccessFrag.class.getName()))
		{
			clearJoinMemberFlow();
		}

		// A logged-in member whose mail is confirmed, or whose record is not loaded, is only
		// redirected away from the forgot-password page. Guests, and members whose MailConfirm is
		// "N", are sent to the login page for any of the listed pages, with the member-center slot
		// marked.
		if (WEUserManager.isLoggedIn() && (memberBean == null || !memberBean.getMailConfirm().equals("N")))
		{
			if (WEUserManager.isLoggedIn() && baseUrl.equals(ForgetPasswordFrag.class.getName()))
			{
				tabHost.setCurrentTabByTag(MemberTabFrag.class.getName());
				return;
			}
		}
		else if (baseUrl.equals(MemberTabFrag.class.getName()) || baseUrl.equals(FavorFrag.class.getName()) || baseUrl.equals(QuestionDetailFrag.class.getName()) || baseUrl.equals(QuestionListFrag.class.getName()) || baseUrl.equals(QueryAssistOrder.class.getName()) || baseUrl.equals(QueryOrder.class.getName()) || baseUrl.equals(SalesOrderFrag.class.getName()) || baseUrl.equals(QuestionAskFrag.class.getName()) || baseUrl.equals(CheckOutFrag.class.getName()) || baseUrl.equals(CheckOutInfo.class.getName()) || baseUrl.equals(CheckOutConfirm.class.getName()) || baseUrl.equals(CheckOutComplete.class.getName()) || baseUrl.equals(QueryWillingsurveFrag.class.getName()) || baseUrl.equals(EventRegistrationSearchFrag.class.getName()) || baseUrl.equals(ModifyMemberInfoFrag.class.getName()))
		{
			onCode(2);
			tabHost.setCurrentTabByTag(LoginPage.class.getName());
			updateTabTitle(LoginPage.class.getName());
			updateFabVisibility();
			sideDrawer.closeLeftSide();
			return;
		}

		// Checkout pages need a non-empty cart; otherwise a prompt offers quick order and the cart
		// drawer closes.
		if ((baseUrl.equals(CheckOutFrag.class.getName()) || baseUrl.equals(CheckOutInfo.class.getName()) || baseUrl.equals(CheckOutConfirm.class.getName())) && (cartProducts == null || cartProducts.isEmpty()))
		{
			new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setCancelable(false).setCanceledOnTouchOutside(true).setMessage(getHostContext().getResources().getString(R.string.ShoppingCart_Empty)).setOnConfirmListener(d -> openQuickOrder(d)).create().show();
			sideDrawer.closeRightSide();
			return;
		}

		// Quick order needs a logged-in member with either a loaded record or a member id.
		if (baseUrl.equals(ProductQuickOrderFrag.class.getName()) && (!WEUserManager.isLoggedIn() || (memberBean == null && TextUtils.isEmpty(memberId))))
		{
			new UserPromptDialog.Builder(getHostContext(), new UserPromptEnum(0, R.drawable.notice_warning, R.string.Empty_String)).setMessage(context.getResources().getString(R.string.app_not_login)).setCancelable(false).setTitle("0").setCanceledOnTouchOutside(false).setOnConfirmListener(d -> openMemberTabWithContext(context, d)).create().show();
			return;
		}

		// Opening the join page with no arguments does not switch tab here. The kept approval
		// setting is handed to the view model and then dropped, or it is loaded when none is kept;
		// handleJoinMemberCheck is the code that opens the join page.
		if (baseUrl.equals(JoinMemberFirstFrag.class.getName()) && url.length == 1)
		{
			if (approveShoppingCart != null)
			{
				defaultViewModel.saveApproveValue(approveShoppingCart);
				approveShoppingCart = null;
			}
			else
				defaultViewModel.loadBsitm("Store", "ApproveShoppingCart");
			return;
		}

		// Arguments after the class name go either to the live fragment or, when it does not exist
		// yet, to its tab bundle.
		if (url.length > 1)
		{
			Bundle mBundle = tabHost.getFragmentBundle(baseUrl);
			if (baseUrl.equals(MenuContentFrag.class.getName()))
			{
				if (mBundle != null)
					mBundle.putString("categoryID", url[1]);
			}
			else if (baseUrl.equals(MemberWebPageFrag.class.getName()))
				MemberWebPageFrag.pageType = url[1];
			else
			{
				// A new category makes the page reselect its first item. When this page is already
				// current, onHiddenChanged(false) is called by hand so it acts on the new values.
				if (baseUrl.equals(ProductCategoryFrag.class.getName()))
				{
					ProductCategoryFrag productCategoryFrag = (ProductCategoryFrag) fragmentManager.findFragmentByTag(ProductCategoryFrag.class.getName());
					if (productCategoryFrag != null)
					{
						if (!productCategoryFrag.mCurrentCategory.equals(url[1]))
							productCategoryFrag.selectFirstOnLoad = true;
						productCategoryFrag.mCurrentCategory = url[1];
						if (url.length > 2)
							productCategoryFrag.mCurrentSeries = url[2];
						if (tabHost.getCurrentTabTag().equals(baseUrl))
						{
							productCategoryFrag.onHiddenChanged(false);
						}
					}
					else
					{
						// The bundle is used without a null check; setupTabs gives this tab one.
						mBundle.putString("mCurrentCategory", url[1]);
						if (url.length > 2)
							mBundle.putString("mCurrentSeries", url[2]);
					}
				}
			}

			// LocationMapFrag takes the address through the static defaultAddress.
			if (baseUrl.equals(LocationMapFrag.class.getName()))
				LocationMapFrag.defaultAddress = url[1];

			if (baseUrl.equals(FastNewsFrag.class.getName()))
			{
				// News takes its item number on the live page, or in the bundle when the page does
				// not exist.
				FastNewsFrag fastNewsFrag = (FastNewsFrag) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(FastNewsFrag.class.getName());
				if (fastNewsFrag != null)
				{
					fastNewsFrag.wNo = url[1];
				}
				else if (mBundle != null)
					mBundle.putString("WNO", url[1]);
			}

			if (baseUrl.equals(ProductDetailFrag.class.getName()))
			{
				// Product detail tags need at least two arguments: url[2] is the product number,
				// url[3] an optional tab index and url[4] an optional series name. fromFrag
				// records the tab being left.
				ProductDetailFrag productDetailFrag = (ProductDetailFrag) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(ProductDetailFrag.class.getName());
				if (productDetailFrag == null)
				{
					if (mBundle != null)
					{
						mBundle.putString("fromFrag", tabHost.getCurrentTabTag());
						mBundle.putString("selectProductNo", url[2]);
						if (url.length >= 4 && !TextUtils.isEmpty(url[3]))
							mBundle.putInt("selectTab", Integer.parseInt(url[3]));
						if (url.length >= 5)
							mBundle.putString("seriesName", url[4]);
					}
				}
				else
				{
					productDetailFrag.fromFragment = tabHost.getCurrentTabTag();
					productDetailFrag.selectedProductNo = url[2];
					if (url.length >= 4 && !TextUtils.isEmpty(url[3]))
						productDetailFrag.selectedTab = Integer.parseInt(url[3]);
					if (url.length >= 5)
						productDetailFrag.seriesName = url[4];
				}
			}
		}

		// Pages asked for while already shown are told to refresh directly.
		String curTab = tabHost.getCurrentTabTag();
		if (curTab.equals(LocationMapFrag.class.getName()) && baseUrl.equals(LocationMapFrag.class.getName()))
		{
			LocationMapFrag locationMapFrag = (LocationMapFrag) fragmentManager.findFragmentByTag(LocationMapFrag.class.getName());

			if (locationMapFrag != null)
				locationMapFrag.loadMap();
		}
		else if (curTab.equals(MenuContentFrag.class.getName()) && baseUrl.equals(MenuContentFrag.class.getName()))
		{
			MenuContentFrag menuContentFrag = (MenuContentFrag) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(MenuContentFrag.class.getName());
			if (menuContentFrag != null)
				menuContentFrag.loadCategory();
			// Menu content asked for again also takes the new title here, because the title update
			// at the end only runs when the tab changes.
			updateTabTitle(msgTag);
		}
		else if (curTab.equals(ImmediateGetStatusFrag.class.getName()) && baseUrl.equals(ImmediateGetStatusFrag.class.getName()))
		{
			ImmediateGetStatusFrag immediateGetStatusFrag = (ImmediateGetStatusFrag) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(ImmediateGetStatusFrag.class.getName());

			if (immediateGetStatusFrag != null)
				immediateGetStatusFrag.onHiddenChanged(false);
		}

		// A logged-in member's menu hands the member on to the password page, as the password-expired prompt does.
		if (baseUrl.equals(ModifyPasswordFrag.class.getName()) && WEUserManager.isLoggedIn())
			tabHost.getFragmentBundle(baseUrl).putString("memberID", memberId);
		tabHost.setCurrentTabByTag(baseUrl);
		markCurrentTab();
		// The cart drawer closes 100 ms after switching to checkout; any other page closes the
		// left menu at once.
		if (baseUrl.equals(CheckOutFrag.class.getName()))
		{
			final Handler handler = new Handler(Looper.getMainLooper());

			handler.postDelayed(() -> {
				closeRightSideIfOpen();
			}, 100);

		}
		else
		{
			sideDrawer.closeLeftSide();
		}

		// The header and title only change when the tab really changed.
		if (!tabHost.getCurrentTabTag().equals(curTab))
		{
			updateFabVisibility();
			updateTabTitle(msgTag);
		}
	}

	private void closeRightSideIfOpen()
	{
		if (sideDrawer.isRightSideOpened())
			sideDrawer.closeRightSide();

	}


    /**
     * Reads the unread push count from the local database. A positive count shows it on the
     * message badge and refreshes the member tab when that tab is current; zero hides the badge.
     */
    @Override
    public void onFinish(Context context) {

        try {

			RoomHelper.Companion.getInstance().getUnreadCount().subscribe(new RxSingleObserver<Integer>() {
				private void showCount(final Integer count) {
					try {
						binding.defaultBottom.txtPushMsgNum.setText(String.valueOf(count));
						binding.defaultBottom.txtPushMsgNum.setVisibility(View.VISIBLE);
					} catch (Exception e)
					{
						LogJ.e(e);
					}
				}

				@Override
				protected void onValue(final Integer count) {
					if (count > 0) {
						runOnUiThread(() -> showCount(count));
						if (tabHost.getCurrentTabTag().equals(MemberTabFrag.class.getName())) {
							if (fragmentManager != null) {
								MemberTabFrag memberTabFrag = (MemberTabFrag) fragmentManager.findFragmentByTag(MemberTabFrag.class.getName());
								if (memberTabFrag != null)
									memberTabFrag.subscribeUnreadCount();
							}
						}
					} else
						binding.defaultBottom.txtPushMsgNum.setVisibility(View.GONE);
				}
			});
        } catch (Exception e) {
            LogJ.e("update PushMsgNum", e.toString());
            logger2.log(Level.WARNING, "發生異常", e);
        }
    }


	/**
	 * Puts the unread count on the launcher icon through ShortcutBadger.
	 */
	public void updateBadge() {
		try {

			RoomHelper.Companion.getInstance().getUnreadCount().subscribe(new RxSingleObserver<Integer>() {
				@Override
				protected void onValue(Integer count) {
					ShortcutBadger.applyCount(getHostContext(), count);
				}
			});


		}
		catch (Exception e) {
			LogJ.e("update MsgNum", e.toString());
			logger2.log(Level.WARNING, "發生異常", e);
		}
	}


	/**
	 * Loads stored push messages. With skip FALSE, messages present and AppDefine.enabled set, the
	 * flag is cleared and the message list opens, so one push opens it once. Counts, the icon
	 * badge and the member tab are refreshed every time.
	 */
	public void subscribePushCount(Boolean skip)
	{
		RoomHelper.Companion.getInstance().getMessages().subscribe(new RxSingleObserver<List<MsgEntity>>()
		{

			@Override
			protected void onValue(List<MsgEntity> t)
			{
				if (!t.isEmpty() && !skip)
				{
					TextUtils.isEmpty(t.get(0).getSender());
					if (AppDefine.enabled)
					{
						AppDefine.enabled = Boolean.FALSE;
						onMessage(PushMsgListFrag.class.getName(), getHostContext());
					}
				}
				onFinish(getHostContext());
				updateBadge();
				MemberTabFrag memberTabFrag = (MemberTabFrag) getSupportFragmentManager().findFragmentByTag(MemberTabFrag.class.getName());
				if (memberTabFrag != null)
					memberTabFrag.subscribeUnreadCount();
			}

			@Override
			public void onSuccess(List<MsgEntity> t)
			{
				super.onSuccess(t);
			}

			@Override
			public void onError(Throwable e)
			{
				super.onError(e);
			}
		});
	}

	/**
	 * Request 100 with RESULT_OK rebuilds the left menu; any other result only reaches the
	 * superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 100)
		{
			if (resultCode == RESULT_OK)
				onStart(getHostContext());
		}
	}

	/**
	 * Hides the keyboard for every click first, then routes by view id.
	 */
	@Override
	public void onClick(View view)
	{
		hideKeyboard(view);
		int viewId = view.getId();
		if (viewId == R.id.ivHome)
		{
			LogJ.d(AppDefine.saveCheckMsgSuccess);
			onMessage(DefaultAFrag.class.getName(), getHostContext());
		}
		else if (viewId == R.id.sBtnMenu || viewId == R.id.sBtnCloseMenu)
			sideDrawer.toggleLeftDrawer();
		else if (viewId == R.id.sBtnCloseCart)
			sideDrawer.toggleRightDrawer();
		else if (viewId == R.id.sBtnBack)
		{
			onMessage(ProductQuickOrderFrag.class.getName(), getHostContext());
			sideDrawer.toggleRightDrawer();
		}
		else if (viewId == R.id.sBtnCheck)
		{
			try
			{
				// Start of checkout: the timestamp is fetched first when missing, and suffix 7
				// maps back to sBtnCheck. The chain then runs through the minimum, member details,
				// app version, approval, shopping hours and the limit checks before the checkout
				// page opens.
				if (bwexInfo == null)
					defaultViewModel.loadBsitmType("System", "BWEX_TimeStamp", "ViewModelBWEX_TimeStamp7");
				else
				{
					HashMap<String, BwexBean> map = new HashMap<>();
					map.put("sBtnCheck", null);
					bwexLiveData.setValue(map);
				}
			}
			catch (Exception e)
			{
				logger2.log(Level.WARNING, "發生異常", e);
				// Resetting to -1 makes the next attempt fetch the minimum again.
				DefaultAFrag.selectedIndex = -1;
			}
		}
		else if (viewId == R.id.sBtnShoppingCart)
		{
			// The drawer toggles for everyone, but only members get the loading view and a server
			// cart load.
			sideDrawer.toggleRightDrawer();
			if (WEUserManager.isLoggedIn())
			{
				setCheckoutState(true);
				queryCartOnServer();
			}
		}
		else if (viewId == R.id.sBtnSearchProduct)
			onMessage(ProductSearchFrag.class.getName(), getHostContext());
		else if (viewId == R.id.ll_quickorder)
			onMessage(ProductQuickOrderFrag.class.getName(), getHostContext());
		else if (viewId == R.id.ll_fastnews)
			onMessage(FastNewsFrag.class.getName(), getHostContext());
		else if (viewId == R.id.rl_membercenter)
			onMessage(MemberTabFrag.class.getName(), getHostContext());
		else if (viewId == R.id.ll_favor)
		{
			// Marks that the favor tap asked for navigation; onJoinStateChanged acts on it when
			// the next join state arrives.
			joinRequested = true;
			defaultViewModel.loadApproveShopping();
		}
		else if (viewId == R.id.rl_message)
			onMessage(ApiConfig.getInstance().getContactUrl(), getHostContext());
	}

	/**
	 * The menu key is consumed. For a back press with no repeat, false is returned without
	 * handleBackPress while the cart drawer is open or on the confirm or complete page.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getRepeatCount() == 0) {
			if (sideDrawer.isRightSideOpened() || tabHost.getCurrentTabTag().equals(CheckOutConfirm.class.getName()) || tabHost.getCurrentTabTag().equals(CheckOutComplete.class.getName()))
				return false;
		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return handleBackPress();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Closes an open drawer first. Otherwise special pages decide: join success goes home,
	 * checkout goes to quick order, and a card page with its web view shown is reset instead of
	 * left. Then the back stack is popped; an empty stack shows the exit dialog. Always returns
	 * true.
	 */
	private Boolean handleBackPress()
	{
		if (sideDrawer.isLeftSideOpened())
            sideDrawer.closeLeftSide();
		else if (sideDrawer.isRightSideOpened())
            sideDrawer.closeRightSide();
		else
		{
			if (tabHost.getCurrentTabTag().equals(JoinMemberSuccessFrag.class.getName()))
			{
				onMessage(DefaultAFrag.class.getName(), getHostContext());
				clearJoinMemberFlow();
				return true;
			}
			if (tabHost.getCurrentTabTag().equals(CheckOutFrag.class.getName()))
			{
				onMessage(ProductQuickOrderFrag.class.getName(), getHostContext());
				return true;
			}
			if (tabHost.getCurrentTabTag().equals(CreditCardFrag.class.getName()))
			{
				CreditCardFrag creditCardFrag = (CreditCardFrag) getSupportFragmentManager().findFragmentByTag(CreditCardFrag.class.getName());
				if (creditCardFrag != null && creditCardFrag.binding.web.getVisibility() == View.VISIBLE)
				{
					creditCardFrag.onHiddenChanged(false);
					return true;
				}
			}
			if (!DefaultA.backStack.empty())
			{
				LogJ.d(backStack.toString());
				// isBack stays true while the previous page is opened and is cleared once the
				// switch is done.
				tabHost.isBack = true;
				String prevTag = (String)backStack.pop();
				// Going back from sales orders to either query page clears that page's reset flag.
				if (tabHost.getCurrentTabTag().equals(SalesOrderFrag.class.getName()))
				{
					if (prevTag.equals(QueryOrder.class.getName()))
					{
						QueryOrder order = (QueryOrder) getSupportFragmentManager().findFragmentByTag(QueryOrder.class.getName());
						if (order != null)
							order.resetOnShow = false;
					}
					else if (prevTag.equals(QueryAssistOrder.class.getName()))
					{
						QueryAssistOrder order = (QueryAssistOrder) getSupportFragmentManager().findFragmentByTag(QueryAssistOrder.class.getName());
						if (order != null)
							order.suppressReset = false;
					}
				}
				// Moving back between checkout info and confirm keeps the info page's selection
				// and forces delivery mode; any other move back sets initialSelect again.
				if (tabHost.getCurrentTabTag().equals(CheckOutInfo.class.getName()) || tabHost.getCurrentTabTag().equals(CheckOutConfirm.class.getName()))
				{
					if (prevTag.equals(CheckOutInfo.class.getName()) || prevTag.equals(CheckOutConfirm.class.getName()))
					{
						CheckOutInfo.initialSelect = false;
						CheckOutInfo.isDeliveryMode = true;
					}
					else
						CheckOutInfo.initialSelect = true;
				}
				else
					CheckOutInfo.initialSelect = true;

				// During the join web step back is refused: the popped tag is pushed again and a
				// note is shown.
				if (tabHost.getCurrentTabTag().equals(JoinMemberWebFrag.class.getName()))
				{
					backStack.push(prevTag);
					new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.ERROR).setMessage(getHostContext().getResources().getString(R.string.Checkout_TransactingNote2)).setCanceledOnTouchOutside(false).create().show();
					return true;
				}
				if (tabHost.getCurrentTabTag().equals(CheckOutComplete.class.getName()))
				{
					CheckOutInfo.initialSelect = true;
					backStack.push(prevTag);
					// orderSuccess 2 is the only state that lets back leave the complete page, and it
					// goes to quick order.
					if (CheckOutComplete.orderSuccess == 2)
					{
						onMessage(ProductQuickOrderFrag.class.getName(), getHostContext());
						return true;
					}
					else
					{
						new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.ERROR).setMessage(getHostContext().getResources().getString(R.string.Checkout_TransactingNote2)).setCanceledOnTouchOutside(false).create().show();
						return true;
					}
				}

				int m = 0;
				// Skips stack entries equal to the current tab, popping at most 51 times. If the
				// stack runs out, prevTag stays the current tag and no switch happens below.
				while (tabHost.getCurrentTabTag().equals(prevTag) && m <= 50)
				{
					try
					{
						if (!backStack.isEmpty())
							prevTag = (String) backStack.pop();
					}
					catch (Exception e)
					{
						LogJ.e(e);
					}
					m++;
				}

				LogJ.e("back back", prevTag);
				// Once the email is verified the validate page is skipped, falling back to the
				// member tab when nothing is left on the stack.
				if (MemberValidateFrag.emailVerified && (MemberValidateFrag.class.getName().equals(prevTag)))
				{
					if (!backStack.isEmpty())
						prevTag = (String) backStack.pop();
					else
						prevTag = MemberTabFrag.class.getName();
				}
				if (!tabHost.getCurrentTabTag().equals(prevTag))
					onMessage(prevTag, getHostContext());
				tabHost.isBack = false;
				return true;
			}
			tabHost.getCurrentTab();
			// An empty back stack means there is no earlier page, so back offers to exit.
			exitDialogBuilder.show();
		}

		return true;
	}

	/**
	 * Request 3112 is the phone call: granted with a stored number places the call, denied leads
	 * to the branch below.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
		
		case 3112:
			if (PermissionInterface.verifyPermissions(grantResults))
			{
				if (callPhoneNumber.isEmpty())
					return;
				Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhoneNumber));
				this.startActivity(phoneIntent);
			}
			else
			{
				// shouldShowRequestPermissionRationale is false after a permanent denial, so only
				// then is the settings prompt shown.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(DefaultA.this, permissions[0]))
					new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setTitle(getHostContext().getResources().getString(R.string.CheckPermissions_CallPhoneTitle)).setMessage(getHostContext().getResources().getString(R.string.CheckPermissions_CallPhone)).setTitle("1").setOnConfirmListener(this::openAppSettings).setCancelListener(d -> d.cancel()).create().show();
				LogJ.e(this, "WRITE_CONTACTS Denied");
			}
			break;
		
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Unregistering a receiver that was never registered throws, which the catch absorbs; onFinish
	 * runs outside the try, so the message badge always refreshes.
	 */
	@Override
	protected void onPause()
	{
		
		super.onPause();
		try
		{
			// A pending favor-tap join request does not survive leaving the screen.
			joinRequested = false;
			if (fragmentManager != null)
				fragmentManager.removeOnBackStackChangedListener(backStackListener);
			unregisterReceiver(pushReceiver);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
				unregisterReceiver(networkReceiver);
			else
			{
				if (networkCallback != null)
				{
					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					connectivityManager.unregisterNetworkCallback(networkCallback);
				}
			}
			sideDrawer.closeLeftSide();
			updateBadge();
		}
		catch (Exception e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}
		onFinish(getHostContext());
	}

	/**
	 * Each fragment back-stack change re-checks the session timeout; added in onResume and removed
	 * in onPause.
	 */
	FragmentManager.OnBackStackChangedListener backStackListener = () -> registerUser();

	private void registerUser()
	{
		WEUserManager.checkSessionTimeout(this);
	}

	/**
	 * Re-checks the session, re-registers the receivers and the network watch, refreshes member
	 * data when incomplete and re-marks the bottom bar; guests also re-ask the join state.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		WEUserManager.checkSessionTimeout(this);
		fragmentManager.addOnBackStackChangedListener(backStackListener);

		try
		{
			// From API 33 registerReceiver takes an export flag; RECEIVER_EXPORTED lets broadcasts
			// from outside the app reach it.
			if (Build.VERSION.SDK_INT >= 33)
				registerReceiver(pushReceiver, new IntentFilter("PUSH_MSG"), RECEIVER_EXPORTED);
			else
				registerReceiver(pushReceiver, new IntentFilter("PUSH_MSG"));
		}
		catch (Exception e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}

		try
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
				registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
			else
			{
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				networkCallback = new NetworkCallbackImpl();
				networkCallback.setPageListener(this);
				// The callback is given this activity as its page listener and is unregistered in
				// onPause.
				connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
			}
		}
		catch (Exception e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}

		if (WEUserManager.isMemberInfoIncomplete() && memberBean != null)
			WEUserManager.applyMember(memberBean);

		markCurrentTab();

		if (!WEUserManager.isLoggedIn())
			requestJoinOrderState();
	}

	/**
	 * Maps the current tab to its enabledViews index for onCode; home and unlisted pages enable
	 * every item. The join page uses the favor slot only while joining is active.
	 */
	private void markCurrentTab()
	{
		if (tabHost.getCurrentTabTag().equals(DefaultAFrag.class.getName()))
			onCode(-1);
		else
		{
			if (tabHost.getCurrentTabTag().equals(FastNewsFrag.class.getName()))
				onCode(0);
			else if (tabHost.getCurrentTabTag().equals(FavorFrag.class.getName()) || (joinMemberActive && tabHost.getCurrentTabTag().equals(JoinMemberFirstFrag.class.getName())))
				onCode(1);
			else if (tabHost.getCurrentTabTag().equals(MemberTabFrag.class.getName()))
				onCode(2);
			else if (tabHost.getCurrentTabTag().equals(QuestionListFrag.class.getName()))
				onCode(3);
			else if (tabHost.getCurrentTabTag().equals(ProductQuickOrderFrag.class.getName()))
				onCode(4);
			else
				onCode(-1);
		}
	}

	private void dismissExitDialog(UserPromptDialog dialog)
	{
		networkDialogShown = false;
		dialog.cancel();
	}

	/**
	 * Stores the exit time as the opt time before finishing and ending the process.
	 */
	private void exitApp(UserPromptDialog dialog)
	{
		networkDialogShown = false;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		WEUserManager.setOptTime(format.format(new Date()));
		DefaultA.this.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * Not cancelable: its cancel button keeps the app running and lets the dialog show again
	 * later, while confirm exits.
	 */
	private void showNetworkError()
	{
		new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setCancelable(false).setMessage(getHostContext().getResources().getString(R.string.app_check_net)).setTitle("1").setConfirmText(getString(R.string.Button_Exit)).setCanceledOnTouchOutside(false).setCancelListener(d -> dismissExitDialog(d)).setOnConfirmListener(d -> exitApp(d)).create().show();
	}

	/**
	 * The store page goes through onMessage like any other link.
	 */
	private void openStoreListing(UserPromptDialog dialog)
	{
		dialog.cancel();
		onMessage("https://play.google.com/store/apps/details?id=com.zenrenix.ppassas", getHostContext());
	}

	private void openQuickOrder(UserPromptDialog dialog)
	{
		onMessage(ProductQuickOrderFrag.class.getName(), appContext);
		dialog.cancel();
	}

	/**
	 * The search button is always hidden; the whole header is hidden only on the product search
	 * page.
	 */
	public void updateFabVisibility() {
		binding.defaultHeader.sBtnSearchProduct.setVisibility(View.GONE);
		if (tabHost.getCurrentTabTag().equals(ProductSearchFrag.class.getName()))
			binding.defaultHeader.mHomeHeader.setVisibility(View.GONE);
		else
			binding.defaultHeader.mHomeHeader.setVisibility(View.VISIBLE);
	}

	/**
	 * Removes any existing checkout fragment before checkout opens again; commitAllowingStateLoss
	 * lets this run even after state has been saved.
	 */
	public void dismissCheckOutFragment()
	{
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(CheckOutFrag.class.getName());
		if (fragment != null)
		{
			getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
			getSupportFragmentManager().beginTransaction().detach(fragment).commitAllowingStateLoss();
		}
	}

	private void openMemberTabFromDialog(UserPromptDialog dialog) {
		onMessage(MemberTabFrag.class.getName(), getHostContext());
		dialog.cancel();
	}

	private void openMemberTabWithContext(Context context, UserPromptDialog dialog) {
		onMessage(MemberTabFrag.class.getName(), context);
		dialog.cancel();
	}

	private void openMemberTabRetry(UserPromptDialog dialog) {
		onMessage(MemberTabFrag.class.getName(), getHostContext());
		dialog.cancel();
	}

	private void openMemberTabAfterDialog(UserPromptDialog dialog) {
		onMessage(MemberTabFrag.class.getName(), getHostContext());
		dialog.cancel();
	}

	/**
	 * From API 35 the window draws behind the system bars, and a decor inset listener hides the
	 * bottom bar whenever the IME shows with a bottom inset; below that, a layout listener
	 * measures the keyboard instead.
	 */
	public void setupWindowInsets() {

		if (Build.VERSION.SDK_INT >= 35) {

			ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, insets) -> {
				boolean hasIme = insets.isVisible(WindowInsetsCompat.Type.ime());
				Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());

				if (hasIme && imeInsets.bottom > 0) {
					binding.defaultBottom.rootLayout.setVisibility(View.GONE);
				} else {
					binding.defaultBottom.rootLayout.setVisibility(View.VISIBLE);
				}

				return insets;
			});

			// Lets content draw under the system bars; the per-view listeners from onCreate then
			// add the insets.
			WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
		}
		else
			attachLayoutListener();
	}

	public void attachLayoutListener()
	{
		getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			updateBottomBarVisibility();
		});
	}

	/**
	 * Header height is the status-bar inset plus 64 dp, and the inset becomes top padding.
	 * Example: a 72 px status bar at density 2.75 gives 72 + 176 = 248 px.
	 */
	private WindowInsetsCompat applyToolbarInsets(View v, WindowInsetsCompat insets) {
		Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());

		ViewGroup.LayoutParams params = binding.defaultHeader.mHomeHeader.getLayoutParams();
		float valueInDp = 64;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);

		params.height = systemBars.top + (int) px;
		binding.defaultHeader.mHomeHeader.setLayoutParams(params);
		v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), v.getPaddingBottom());
		return insets;
	}

	public void setTitleText(String text)
	{
		binding.txtTitle.setText(text);
	}

	/**
	 * true shows the cart loading view and disables the cart controls; false hides it and enables
	 * them.
	 */
	public void setCheckoutState(boolean state)
	{
		sideDrawer.rightMenuBinding.loadingViewLayout.setVisibility(state ? View.VISIBLE : View.GONE);
		setShoppingEnabled(!state);
	}

	public void setEmptyCartVisible(boolean visible)
	{
		sideDrawer.rightMenuBinding.txtShopCartEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Enables or disables cart item clicks, the close and check buttons' clicks and the check
	 * button itself.
	 */
	public void setShoppingEnabled(boolean enabled)
	{
		if (cartAdapter != null)
			cartAdapter.setClickEnabled(enabled);
		sideDrawer.rightMenuBinding.sBtnCloseCart.setClickable(enabled);
		sideDrawer.rightMenuBinding.sBtnCheck.setClickable(enabled);
		setRightMenuEnabled(enabled);
	}

	/**
	 * Keeps categories under "ROOT" whose code does not start with "L", "O" or "ROOT". Example:
	 * "A1" stays, "L2" and "O5" go; a null list gives an empty list.
	 */
	public List filterRootCategories(List<ProductCategoryBean> categories)
	{
		List filtered = new ArrayList();
		if (categories == null)
			return filtered;
		for (ProductCategoryBean category : categories)
		{

			if (category.getParentCategoryID().equals("ROOT") && !category.getCode().startsWith("L") && !category.getCode().startsWith("O") && !category.getCode().startsWith("ROOT"))
				filtered.add(category);
		}
		return filtered;
	}

	public void setRightMenuEnabled(boolean enabled)
	{
		sideDrawer.rightMenuBinding.sBtnCheck.setEnabled(enabled);
	}

	/**
	 * Applies a join state to the favor slot and, when the tap asked for it, navigates. Example:
	 * active true, new state false and a pending tap fetch the join-disabled message first.
	 */
	private void onJoinStateChanged(final Boolean state) {
		if (joinRequested && joinMemberActive != state && joinMemberActive)
			WEUserManager.fetchRegulation("APPJoinDisableMsg", msg -> {
				showRegulationDialog((RegulationBean) msg);
			});

		joinMemberActive = state;

		// Joining open: members see the slot greyed and disabled, guests get the join icon and an
		// enabled slot. Joining closed: the normal favor icon returns and the enabled state is
		// left as it was.
		if (state) {
			if (WEUserManager.isLoggedIn()) {
				binding.defaultBottom.llFavor.setEnabled(false);
				binding.defaultBottom.llFavor.setBackground(null);
				binding.defaultBottom.imgSecondBottom.setImageResource(R.drawable.home_bottom2_selector_join_member_gray);
			} else {
				binding.defaultBottom.imgSecondBottom.setImageResource(R.drawable.home_bottom2_1_selector);
				binding.defaultBottom.llFavor.setEnabled(true);
				binding.defaultBottom.llFavor.setBackgroundResource(R.drawable.botom_tab_selector);
			}
		} else {
			binding.defaultBottom.imgSecondBottom.setImageResource(R.drawable.home_bottom2_selector);
			binding.defaultBottom.llFavor.setBackgroundResource(R.drawable.botom_tab_selector);
		}

		// Open joining takes guests to the join page and does nothing more for members; closed
		// joining opens favorites for a known member or asks others to log in.
		if (joinRequested) {
			joinRequested = false;
			if (state) {
				if (!WEUserManager.isLoggedIn())
					onMessage(JoinMemberFirstFrag.class.getName(), getHostContext());
			} else {
				if (WEUserManager.isLoggedIn() && (memberBean != null || !TextUtils.isEmpty(memberId)))
					onMessage(FavorFrag.class.getName(), getHostContext());
				else
					new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setCancelable(false).setMessage(getHostContext().getResources().getString(R.string.app_not_login)).setOnConfirmListener(d -> openMemberTabRetry(d)).create().show();
			}
		}
	}

	/**
	 * Runs one settings step per map entry. Keys without a "2" or "3" check the cached copy
	 * against bwexInfo's stamp: stale means a server request whose reply handleBwexViewModel
	 * re-posts under the next key, fresh means the cached JSON is re-posted at once. The next key
	 * stores the value with the stamp and applies it. bwexInfo is set before any key is posted.
	 */
	private void applyBwexMap(HashMap map) {
		try
		{
			Iterator it = map.entrySet().iterator();
			while (it.hasNext())
			{
				Map.Entry pair = (Map.Entry)it.next();
				String data = bwexInfo.getBSNAM();
				if (TextUtils.equals((String) pair.getKey(), "sBtnCheck"))
				{
					// The cached minimum is reused only when one is already known; otherwise a
					// fresh request goes out.
					if (DefaultAFrag.selectedIndex != -1 && !WEUserManager.needsRefresh(data, "SalesOrder_IsUnderPV"))
					{
						HashMap<String, BwexBean> map2 = new HashMap<>();
						map2.put("sBtnCheck2", (BwexBean) new Gson().fromJson(WEUserManager.getJsonPreference("SalesOrder_IsUnderPV").toString(), BwexBean.class));
						bwexLiveData.setValue(map2);
					}
					else
						defaultViewModel.loadBsitmType("SalesOrder", "IsUnderPV", "ViewModelIsUnderPV");
				}
				else if (TextUtils.equals((String) pair.getKey(), "sBtnCheck2"))
				{
					// A failed or empty reply sets the minimum to -1; the member check runs in
					// both cases.
					if (pair.getValue() != null && ((BwexBean)pair.getValue()).getResult().equals("1") && !TextUtils.isEmpty(((BwexBean)pair.getValue()).getBSNAM()))
					{
						WEUserManager.saveResultWithTimestamp(bwexInfo.getBSNAM(), "SalesOrder_IsUnderPV", new JSONObject(new Gson().toJson(pair.getValue(), BwexBean.class)).toString());
						DefaultAFrag.selectedIndex = Integer.parseInt(((BwexBean)pair.getValue()).getBSNAM());
					}
					else
						DefaultAFrag.selectedIndex = -1;

					defaultViewModel.loadMemberType(memberId, "ViewModelsBtnCheck2");
				}
				else if (TextUtils.equals((String) pair.getKey(), "getIsWebShoppingTime"))
				{
					if (WEUserManager.needsRefresh(data, "Store_ShipOrgNo"))
					{

						defaultViewModel.loadBsitmType("Store", "ShipOrgNo", "ViewModelShipOrgNo");
					}
					else
					{
						HashMap<String, BwexBean> map2 = new HashMap<>();
						map2.put("getIsWebShoppingTime2", (BwexBean) new Gson().fromJson(WEUserManager.getJsonPreference("Store_ShipOrgNo").toString(), BwexBean.class));
						bwexLiveData.setValue(map2);
					}
				}
				else if (TextUtils.equals((String) pair.getKey(), "getIsWebShoppingTime2"))
				{
					if (pair.getValue() != null && !TextUtils.isEmpty(((BwexBean)pair.getValue()).getBSNAM()))
					{
						WEUserManager.saveResultWithTimestamp(data, "Store_ShipOrgNo", new JSONObject(new Gson().toJson(pair.getValue(), BwexBean.class)).toString());
						// An empty BSNAM falls back to "G". shipOrgNo is therefore never left empty
						// after this step, which stops loadCategoryOrShop from repeating the
						// lookup.
						AppDefine.shipOrgNo = ((BwexBean)pair.getValue()).getBSNAM().isEmpty() ? "G" : ((BwexBean)pair.getValue()).getBSNAM();
					}
					else
						AppDefine.shipOrgNo = "G";
				}
				
				else if (TextUtils.equals((String) pair.getKey(), "getBwexNotAllowShoppingFlagSet"))
				{
					if (WEUserManager.needsRefresh(data, "Store_NotAllowShoppingFlagSet"))
					{
						defaultViewModel.loadBsitmType("Store", "NotAllowShoppingFlagSet", "ViewModelNotAllowShoppingFlagSet");
					}
					else
					{
						HashMap<String, BwexBean> map2 = new HashMap<>();
						map2.put("getBwexNotAllowShoppingFlagSet2", (BwexBean) new Gson().fromJson(WEUserManager.getJsonPreference("Store_NotAllowShoppingFlagSet").toString(), BwexBean.class));
						bwexLiveData.setValue(map2);
					}
				}
				else if (TextUtils.equals((String) pair.getKey(), "getBwexNotAllowShoppingFlagSet2"))
				{
					if (pair.getValue() != null && !TextUtils.isEmpty(((BwexBean)pair.getValue()).getBSNAM()))
					{
						WEUserManager.saveResultWithTimestamp(data, "Store_NotAllowShoppingFlagSet", new JSONObject(new Gson().toJson(pair.getValue(), BwexBean.class)).toString());
						notAllowFlags = ((BwexBean)pair.getValue()).getBSNAM();
						// Example: "A;B" becomes "A;B;".
						if (!notAllowFlags.endsWith(";"))
							notAllowFlags += ";";
					}

					// The chain goes on to the FrontAppName step whatever this reply held.
					requestBwexTimeStamp();

				}
				else if (TextUtils.equals((String) pair.getKey(), "getBwexIsUnderPV"))
				{
					if (WEUserManager.needsRefresh(data, "SalesOrder_IsUnderPV"))
					{
						defaultViewModel.loadBsitmType("SalesOrder", "IsUnderPV", "ViewModelIsUnderPV2");
					}
					else
					{
						HashMap<String, BwexBean> map2 = new HashMap<>();
						map2.put("getBwexIsUnderPV2", (BwexBean) new Gson().fromJson(WEUserManager.getJsonPreference("SalesOrder_IsUnderPV").toString(), BwexBean.class));
						bwexLiveData.setValue(map2);
					}
				}
				else if (TextUtils.equals((String) pair.getKey(), "getBwexIsUnderPV2"))
				{
					try
					{
						if (pair.getValue() != null && !TextUtils.isEmpty(((BwexBean)pair.getValue()).getBSNAM()))
						{
							WEUserManager.saveResultWithTimestamp(data, "SalesOrder_IsUnderPV", new JSONObject(new Gson().toJson(pair.getValue(), BwexBean.class)).toString());
							DefaultAFrag.selectedIndex = Integer.parseInt(((BwexBean)pair.getValue()).getBSNAM());
						}
						else
							DefaultAFrag.selectedIndex = -1;
					}
					catch (Exception e)
					{
						LogJ.e("AsyncTaskGetBWEX_IsUnderPV,onpost", e.toString());
						DefaultAFrag.selectedIndex = -1;
						logger2.log(Level.WARNING, "發生異常", e);
					}

					requestIsSaveCheckmsgsuc();

				}
				else if (TextUtils.equals((String) pair.getKey(), "getBwexIsSaveCheckmsgsuc"))
				{
					if (WEUserManager.needsRefresh(data, "App_IsSaveCheckmsgsuc"))
					{
						defaultViewModel.loadBsitmType("App", "IsSaveCheckmsgsuc", "ViewModelIsSaveCheckmsgsuc");
					}
					else
					{
						HashMap<String, BwexBean> map2 = new HashMap<>();
						map2.put("getBwexIsSaveCheckmsgsuc2", (BwexBean) new Gson().fromJson(WEUserManager.getJsonPreference("App_IsSaveCheckmsgsuc").toString(), BwexBean.class));
						bwexLiveData.setValue(map2);
					}
				}
				else if (TextUtils.equals((String) pair.getKey(), "getBwexIsSaveCheckmsgsuc2"))
				{
					try
					{
						if (pair.getValue() != null && !TextUtils.isEmpty(((BwexBean)pair.getValue()).getBSNAM()))
						{
							WEUserManager.saveResultWithTimestamp(data, "App_IsSaveCheckmsgsuc", new JSONObject(new Gson().toJson(pair.getValue(), BwexBean.class)).toString());
							AppDefine.saveCheckMsgSuccess = ((BwexBean)pair.getValue()).getBSNAM();
						}
						else
							AppDefine.saveCheckMsgSuccess = "N";
					}
					catch (Exception e)
					{
						AppDefine.saveCheckMsgSuccess = "N";
						logger2.log(Level.WARNING, "發生異常", e);
					}

				}
				else if (TextUtils.equals((String) pair.getKey(), "getBwexMenuContent"))
				{
					if (WEUserManager.needsRefresh(data, "AzureStorage_IsStorageMenuContent"))
					{
						defaultViewModel.loadBsitmType("AzureStorage", "IsStorageMenuContent", "ViewModelIsStorageMenuContent");
					}
					else
					{
						HashMap<String, BwexBean> map2 = new HashMap<>();
						map2.put("getBwexMenuContent2", (BwexBean) new Gson().fromJson(WEUserManager.getJsonPreference("AzureStorage_IsStorageMenuContent").toString(), BwexBean.class));
						bwexLiveData.setValue(map2);
					}
				}
				else if (TextUtils.equals((String) pair.getKey(), "getBwexMenuContent2"))
				{
					if (pair.getValue() != null && !TextUtils.isEmpty(((BwexBean)pair.getValue()).getBSNAM()))
					{
						WEUserManager.saveResultWithTimestamp(data, "AzureStorage_IsStorageMenuContent", new JSONObject(new Gson().toJson(pair.getValue(), BwexBean.class)).toString());
						// Only a non-empty value replaces AppDefine.storageMenuContent.
						AppDefine.storageMenuContent = ((BwexBean)pair.getValue()).getBSNAM();
					}
				}
				else if (TextUtils.equals((String) pair.getKey(), "getBwexFrontAppName"))
				{
					if (WEUserManager.needsRefresh(data, "Store_FrontAppName"))
					{
						defaultViewModel.loadBsitmType("Store", "FrontAppName", "ViewModelFrontAppName");
					}
					else
					{
						HashMap<String, BwexBean> map2 = new HashMap<>();
						map2.put("getBwexFrontAppName2", (BwexBean) new Gson().fromJson(WEUserManager.getJsonPreference("Store_FrontAppName").toString(), BwexBean.class));

						// The cached front app name also sets the base URL, as the fresh reply
						// does in handleBwexViewModel.
						ApiConfig.getInstance().setResolvedBaseUrl(map2.get("getBwexFrontAppName2").getBSNAM());
						bwexLiveData.setValue(map2);
					}
				}
				else if (TextUtils.equals((String) pair.getKey(), "getBwexFrontAppName2"))
				{
					if (WEUserManager.needsRefresh(data, "Store_CategoryDocument"))
					{
						defaultViewModel.loadBsitmType("Store", "CategoryDocument", "ViewModelCategoryDocument");
					}
					else
					{
						HashMap<String, BwexBean> map2 = new HashMap<>();
						map2.put("getBwexFrontAppName3", (BwexBean) new Gson().fromJson(WEUserManager.getJsonPreference("Store_CategoryDocument").toString(), BwexBean.class));
						bwexLiveData.setValue(map2);
					}
				}
				else if (TextUtils.equals((String) pair.getKey(), "getBwexFrontAppName3") && pair.getValue() != null && !TextUtils.isEmpty(((BwexBean)pair.getValue()).getBSNAM()))
				{
					// Only a non-empty CategoryDocument value reaches here and continues the
					// chain; otherwise it stops before IsUnderPV.
					WEUserManager.saveResultWithTimestamp(data, "Store_CategoryDocument", new JSONObject(new Gson().toJson(pair.getValue(), BwexBean.class)).toString());

					String frontAppName = ((BwexBean)pair.getValue()).getBSNAM();
					// Example: "Abc" gives the menu path "AbcPhone/".
					String categoryPath = frontAppName.isEmpty() ? "MenuCategoryPhone/" : frontAppName + "Phone/";
					ApiConfig.getInstance().setMenuPath(categoryPath);
					requestIsUnderPV();
				}

			}
		}

		catch (JSONException e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}

	}

	/**
	 * Turns settings replies into applyBwexMap steps. Only replies with result "1" pass, plus
	 * ApproveShoppingCart replies whatever their result; each type is re-posted under the key that
	 * stores and applies it. A failed app-version reply skips the version check and goes on with
	 * checkout; other failed replies do nothing.
	 */
	private void handleBwexViewModel(BwexViewModelBean bean)
	{
		if (bean != null && (TextUtils.equals(bean.getType(), "ViewModelApproveShoppingCart") || TextUtils.equals(bean.getResult(), "1")))
		{
			if (TextUtils.equals(bean.getType(), "ViewModelIsUnderPV"))
			{
				try
				{
					HashMap<String, BwexBean> map2 = new HashMap<>();
					map2.put("sBtnCheck2", toBwexBean(bean));
					bwexLiveData.setValue(map2);
				}
				catch (Exception e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}
			}
			else if (TextUtils.equals(bean.getType(), "ViewModelShipOrgNo"))
			{
				try
				{
					HashMap<String, BwexBean> map2 = new HashMap<>();
					map2.put("getIsWebShoppingTime2", toBwexBean(bean));
					bwexLiveData.setValue(map2);
				}
				catch (Exception e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}
			}
			else if (TextUtils.equals(bean.getType(), "ViewModelNotAllowShoppingFlagSet"))
			{
				try
				{
					HashMap<String, BwexBean> map2 = new HashMap<>();
					map2.put("getBwexNotAllowShoppingFlagSet2", toBwexBean(bean));
					bwexLiveData.setValue(map2);
				}
				catch (Exception e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}
			}
			else if (TextUtils.equals(bean.getType(), "ViewModelIsUnderPV2"))
			{
				try
				{
					HashMap<String, BwexBean> map2 = new HashMap<>();
					map2.put("getBwexIsUnderPV2", toBwexBean(bean));
					bwexLiveData.setValue(map2);
				}
				catch (Exception e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}
			}
			else if (TextUtils.equals(bean.getType(), "ViewModelIsSaveCheckmsgsuc"))
			{
				try
				{
					HashMap<String, BwexBean> map2 = new HashMap<>();
					map2.put("getBwexIsSaveCheckmsgsuc2", toBwexBean(bean));
					bwexLiveData.setValue(map2);
				}
				catch (Exception e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}
			}
			else if (TextUtils.equals(bean.getType(), "ViewModelIsStorageMenuContent"))
			{
				try
				{
					HashMap<String, BwexBean> map2 = new HashMap<>();
					map2.put("getBwexMenuContent2", toBwexBean(bean));
					bwexLiveData.setValue(map2);
				}
				catch (Exception e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}
			}
			else if (TextUtils.equals(bean.getType(), "ViewModelFrontAppName"))
			{
				try
				{
					HashMap<String, BwexBean> map2 = new HashMap<>();
					map2.put("getBwexFrontAppName2", toBwexBean(bean));

					// An empty name is neither cached nor applied here.
					if (!TextUtils.isEmpty(bean.getBSNAM()))
					{
						WEUserManager.saveResultWithTimestamp(bwexInfo.getBSNAM(), "Store_FrontAppName", new JSONObject(new Gson().toJson(toBwexBean(bean), BwexBean.class)).toString());
						ApiConfig.getInstance().setResolvedBaseUrl(bean.getBSNAM());
					}
					bwexLiveData.setValue(map2);

				}
				catch (JSONException e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}
			}
			else if (TextUtils.equals(bean.getType(), "ViewModelCategoryDocument"))
			{
				try
				{
					HashMap<String, BwexBean> map2 = new HashMap<>();
					map2.put("getBwexFrontAppName3", toBwexBean(bean));
					bwexLiveData.setValue(map2);
				}
				catch (Exception e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}
			}
			else if (TextUtils.equals(bean.getType(), "ViewModelIsUnderPV3"))
			{
				try
				{
					// Minimum fetched during the eligibility check: stored, then the check runs
					// again; a failed or empty value ends the checkout attempt.
					if (bean.getResult().equals("1") && !TextUtils.isEmpty(bean.getBSNAM()))
					{
						WEUserManager.saveResultWithTimestamp(bwexInfo.getBSNAM(), "SalesOrder_IsUnderPV", new Gson().toJson(toBwexBean(bean), BwexBean.class));
						DefaultAFrag.selectedIndex = Integer.parseInt(bean.getBSNAM());

						checkCheckoutEligibility();
					}
					else
						setCheckoutState(false);
				}
				catch (Exception e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}
			}
			else if (TextUtils.equals(bean.getType(), "ViewModelApproveShoppingCart"))
			{
				try
				{
					// Approval list example: "A01,B02" becomes "A01,B02,". Member "b02" matches as
					// ",B02," in ",A01,B02,", and "B0" or "02" does not, because the search
					// includes the commas on both sides.
					String approveString = bean.getBSNAM().toUpperCase();
					if (!approveString.endsWith(","))
						approveString += ",";
					if (bean.getBSNAM().equalsIgnoreCase("ALL") || WEUserManager.isLoggedIn() && ("," + approveString).contains("," + memberId.toUpperCase() + ","))
					{
						loadCategoryOrShop();
					}
					else
					{
						setCheckoutState(false);
						new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.REMIND).setMessage(getHostContext().getResources().getString(R.string.app_not_shoppingtime2)).setTextColor(Color.BLACK).setGravity(Gravity.START).create().show();
					}
				}
				catch (Exception e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}
			}

			else if (TextUtils.equals(bean.getType(), "ViewModelAppVersionAndroid"))
			{
				try
				{
					// Example: server code 120 against installed 118 offers the update; an empty
					// value counts as 0 and never does. When current, the old checkout page is
					// removed and the member is queried again.
					int versionCode = getHostContext().getPackageManager().getPackageInfo(getHostContext().getPackageName(), 0).versionCode;
					String bsitmNo = bean.getBSNAM().isEmpty() ? "0" : bean.getBSNAM();
					int frontVerCode = Integer.parseInt(bsitmNo);
					if (frontVerCode > versionCode)
						new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setTitle(getString(R.string.app_update)).setMessage(getString(R.string.app_update_hint)).setOnConfirmListener(d -> openStoreListing(d)).create().show();
					else
					{
	                    dismissCheckOutFragment();
						defaultViewModel.loadMemberType(memberId, "ViewModelAfterVersion");
					}
				}
				catch (Exception e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}
			}
			else if (bean.getType().contains("ViewModelBWEX_TimeStamp"))
			{
				HashMap<String, BwexBean> map = new HashMap<>();
				try
				{
					bwexInfo = toBwexBean(bean);
					// The suffix records which step asked for the stamp: none for shopping time, 2
					// flag set, 3 IsUnderPV, 4 IsSaveCheckmsgsuc, 5 front app name, 6 menu
					// content, 7 checkout.
					switch (bean.getType())
					{
					case "ViewModelBWEX_TimeStamp":
						map.put("getIsWebShoppingTime", toBwexBean(bean));
						break;
					case "ViewModelBWEX_TimeStamp2":
						map.put("getBwexNotAllowShoppingFlagSet", toBwexBean(bean));
						break;
					case "ViewModelBWEX_TimeStamp3":
						map.put("getBwexIsUnderPV", toBwexBean(bean));
						break;
					case "ViewModelBWEX_TimeStamp4":
						map.put("getBwexIsSaveCheckmsgsuc", toBwexBean(bean));
						break;
					case "ViewModelBWEX_TimeStamp5":
						map.put("getBwexFrontAppName", toBwexBean(bean));
						break;
					case "ViewModelBWEX_TimeStamp6":
						map.put("getBwexMenuContent", toBwexBean(bean));
						break;
					case "ViewModelBWEX_TimeStamp7":
						map.put("sBtnCheck", toBwexBean(bean));
						break;
					}

					bwexLiveData.setValue(map);
				}
				catch (Exception e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}

			}
			else if (TextUtils.equals(bean.getType(), "ViewModelIsOpenAppJoinOrder"))
			{
				// Joining counts as open only for a successful reply whose value is "Y".
				defaultViewModel.getDefaultData().setValue(bean.isSuccess() && bean.getBSNAM().equals("Y"));
			}
		}
		else if (bean != null && TextUtils.equals(bean.getType(), "ViewModelAppVersionAndroid"))
		{
			dismissCheckOutFragment();
			if (!WEUserManager.isLoggedIn())
			{
				setCheckoutState(false);
				new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setCancelable(false).setMessage(getHostContext().getResources().getString(R.string.app_not_login)).setOnConfirmListener(d -> openMemberTabFromDialog(d)).create().show();
			}
			else
				requestApproveShoppingCart();
		}
    }

	/**
	 * Copies the four fields applyBwexMap reads into a BwexBean.
	 */
	private BwexBean toBwexBean(BwexViewModelBean data)
	{
		BwexBean bean = new BwexBean();
		bean.setResult(data.getResult());
		bean.setResultDesc(data.getResultDesc());
		bean.setBSNAM(data.getBSNAM());
		bean.setBSITM(data.getBSITM());
		return bean;
	}

	/**
	 * Timestamp suffix 5 maps back to the getBwexFrontAppName key.
	 */
	private void requestBwexTimeStamp()
	{
		if (bwexInfo == null)
			defaultViewModel.loadBsitmType("System", "BWEX_TimeStamp", "ViewModelBWEX_TimeStamp5");
		else
		{
			HashMap<String, BwexBean> map = new HashMap<>();
			map.put("getBwexFrontAppName", null);
			bwexLiveData.setValue(map);
		}
	}

	/**
	 * Stores the region list and moves on to the menu categories; a failed reply stops the menu
	 * chain.
	 */
	private void handleRegionList(BaseListResponse s)
	{
		if (s != null && TextUtils.equals(s.getResult(), "1"))
		{
			try
			{
				regionsJson = new JSONArray(new Gson().toJson(s.getDataList()));
			}
			catch (JSONException e)
			{
				logger2.log(Level.WARNING, "發生異常", e);
			}
			refreshMenuView();
		}
	}

	/**
	 * Rebuilds the single org group from regionsJson: every entry gets Region copied from
	 * RegionName, and those with IsFrontSite and AttendSales both "Y" are kept. refreshMenu runs
	 * in finally, so the menu updates even after a JSON error.
	 */
	private void handleRegionResponse(BaseListResponse s)
	{
		if (s != null)
		{
			regionOrgs = new JSONArray[1];
			try
			{
				if (regionOrgs[0] == null)
					regionOrgs[0] = new JSONArray();
				if (regionsJson != null)
				{
					for (int m = 0; m < regionsJson.length(); m++)
					{
						JSONObject jobj = regionsJson.getJSONObject(m);
						jobj.put("Region", jobj.optString("RegionName"));
						if (jobj.optString("IsFrontSite").equals("Y") && jobj.optString("AttendSales").equals("Y"))
							regionOrgs[0].put(jobj);

						// When the last entry has RegionNo "01" and a default regulation exists, a
						// phone entry with OrgNo "*" is appended, its business hours taken from
						// that regulation.
						if (jobj.optString("RegionNo").equals("01") && m == regionsJson.length() - 1 && AppDefine.defaultRegulation != null)
						{
							JSONObject phoneObj = new JSONObject();
							phoneObj.put("Region", jobj.optString("RegionName"));
							phoneObj.put("OrgNo", "*");
							phoneObj.put("CompanyName", appContext.getResources().getString(R.string.Org_PhoneTitle));
							phoneObj.put("CompanyNames", appContext.getResources().getString(R.string.Org_PhoneTitle));
							phoneObj.put("CompanyAddr", "");
							phoneObj.put("ContactPhone", "");
							phoneObj.put("FaxNo", "");
							phoneObj.put("BusinessHours", AppDefine.defaultRegulation.getContent());
							phoneObj.put("ShipOrgNo", "");
							regionOrgs[0].put(phoneObj);
						}
					}
				}
			}
			catch (JSONException e)
			{
				logger2.log(Level.WARNING, "發生異常", e);
			}
			finally
			{
				refreshMenu();
			}
		}
	}

	/**
	 * regulationRequested stays TRUE until a non-null reply arrives.
	 */
	private void fetchRegulationContent()
	{
		LoginPage.regulationRequested = Boolean.TRUE;
		WEUserManager.fetchRegulation("APPLoginContent", msg -> {
			handleLoginContent((RegulationBean) msg);
		});
	}

    /**
     * Stores the regulation and refreshes the login page if it exists.
     */
    private static void handleLoginContent(RegulationBean s)
	{
		if (s != null)
		{
			try
			{
				LoginPage.regulation = s;
				LoginPage.regulationRequested = Boolean.FALSE;
				if (fragmentManager != null)
				{
					LoginPage loginPage = (LoginPage) fragmentManager.findFragmentByTag(LoginPage.class.getName());
					if (loginPage != null)
						loginPage.loadRegulationContent();
				}
			}
			catch (Exception e)
			{
				logger2.log(Level.WARNING, "發生異常", e);
			}
		}
	}

    private void handleMenuCategory(GetMenuCategoryBean s)
	{
		if (s != null && TextUtils.equals(s.getResult(), "1"))
		{
			try
			{
				menuCategoryBean = s;
				loadMenuCategories();
			}
			catch (Exception e)
			{
				logger2.log(Level.WARNING, "發生異常", e);
			}
		}
	}

	/**
	 * Shows the first ad image as the home icon with a placeholder while loading; disk caching is
	 * off while memory caching stays on.
	 */
	private void handleAdLogo(BaseListResponse s)
	{
		if (s != null && TextUtils.equals(s.getResult(), "1"))
		{
			try
			{
				if (!s.getDataList().isEmpty())
				{
					String logoUrl = ((ADBean) s.getDataList().get(0)).getImageURL();
					LogJ.e("=======LOGO==========" + logoUrl);
					Glide.with(getHostContext()).load(logoUrl).placeholder(R.drawable.file_empty).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.defaultHeader.ivHome);
				}
			}
			catch (Exception e)
			{
				logger2.log(Level.WARNING, "發生異常", e);
			}
		}
	}

	/**
	 * Stops the menu spinner, then builds the tree if categories are loaded or restarts the menu
	 * chain if not.
	 */
	private void refreshMenu()
	{
		if (sideDrawer.leftMenuBinding.mSwipeRefreshLayout.isRefreshing())
			sideDrawer.leftMenuBinding.mSwipeRefreshLayout.setRefreshing(false);

		try
		{
			if (menuCategories == null)
				fetchMenuCategories();
			else
			{
				buildRegionCategories();
				onStart(getHostContext());
			}
		}
		catch (Exception e)
		{
			LogJ.e("AsyncTaskGetMenuCategory,onpost", e.toString());
			logger2.log(Level.WARNING, "發生異常", e);
		}
	}

	/**
	 * Blocked states (memberBlocked "T" or memberStatus "S") show the not-open message. When shopping
	 * hours say "N", the closed notice is shown as HTML, using the regulation text if there is
	 * any. Otherwise checkout goes on to the eligibility check. A missing open value ends the
	 * checkout attempt.
	 */
	private void handleShoppingTime(IsWebShoppingTimeBean s)
	{
		if (s != null && s.getOpen() != null)
		{
			AppDefine.shoppingHours = s;

			if (memberBlocked.equals("T") || memberStatus.equals("S"))
			{
				setCheckoutState(false);
				new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setCancelable(false).setMessage(getHostContext().getResources().getString(R.string.Member_NotOpenShoppingFunction)).setCanceledOnTouchOutside(true).create().show();

			}
			else
			{
				if (AppDefine.shoppingHours.getOpen().equals("N"))
				{
					setCheckoutState(false);
					String content = "";
					if (AppDefine.regulation != null && AppDefine.regulation.getContent() != null && !AppDefine.regulation.getContent().isEmpty())
					{
						// The fixed heading of the regulation text is recoloured.
						content = AppDefine.regulation.getContent().replaceAll("<H4>重要提醒!</H4>", "<H4><FONT color=#C44900>重要提醒!</FONT></H4>");
					}
					else
					{
						content = "<H4><FONT color=#C44900>" + getHostContext().getResources().getString(R.string.Alert_ImportantNote) + "\n</FONT></H4>" + getHostContext().getResources().getString(R.string.app_not_shoppingtime2) + "\n" + getHostContext().getResources().getString(R.string.Checkout_NotOpenShopping1);
					}
					// Wrapped in an HTML page with a viewport and maximum widths so images and
					// tables fit the dialog.
					String data = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">" + content + "</body></html>";
					LogJ.e("暫停線上購物說明提醒", data);
					new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setTitleVisible(false).setCancelable(false).setMessage(data).setWebMode(true).create().show();
				}
				else
					checkCheckoutEligibility();
			}
		}
		else
		{
			setCheckoutState(false);
		}
	}

	/**
	 * Both scales must parse as integers. If the amount scale fails, the PV scale already parsed
	 * stays updated and the currency sign keeps its old value.
	 */
	private void handleRegionCurrency(RegionCurrencyBean bean)
	{
		try
		{
			if (bean != null && bean.getResult().equals("1"))
			{
				AppDefine.pvScale = Integer.parseInt(bean.getPVScale());
				AppDefine.amtScale = Integer.parseInt(bean.getAmtScale());
				currencySign = bean.getCurrencySign();
			}
		}
		catch (NumberFormatException e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}
	}

	/**
	 * Version gate of checkout. A newer server version offers the update; otherwise the approval
	 * list is stored and the member is queried as ViewModelAfterVersion_Multi. A failed reply ends
	 * the attempt.
	 */
	private void handleVersionCheck(GetBWEXResponse result)
	{
		if (result != null && TextUtils.equals(result.getResult(), "1"))
		{
			String bsitmNo = result.getBsnam("Store", "AppVersionAndroid");
			try
			{
				int versionCode = getHostContext().getPackageManager().getPackageInfo(getHostContext().getPackageName(), 0).versionCode;
				if (bsitmNo.isEmpty())
					bsitmNo = "0";
				int frontVerCode = Integer.parseInt(bsitmNo);
				if (frontVerCode > versionCode)
					new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setTitle(getString(R.string.app_update)).setMessage(getString(R.string.app_update_hint)).setCanceledOnTouchOutside(false).setOnConfirmListener(d -> openStoreUpdate(d)).create().show();
				else
				{
					approveShoppingCart = result.getBsnam("Store", "ApproveShoppingCart");
					defaultViewModel.loadMemberType(memberId, "ViewModelAfterVersion_Multi");
				}
			}
			catch (Exception e)
			{
				logger2.log(Level.WARNING, "發生異常", e);
			}
		}
		else
		{
			setCheckoutState(false);
		}
	}

	private void openStoreUpdate(UserPromptDialog dialog) {
		onMessage("https://play.google.com/store/apps/details?id=com.zenrenix.ppassas", getHostContext());
	}

	/**
	 * Expects the parent number then the recommender number. The parent's name is queried at once;
	 * the recommender number is stored for the reply handler, which copies the parent name when
	 * both numbers match or queries the recommender otherwise.
	 */
	private void handleParentMembers(List parents)
	{
		if (!parents.isEmpty())
		{
			BwexBean parent = (BwexBean) parents.get(0);
			if (parent != null)
			{
				parentMemberNo = parent.getBSNAM();
				queryMemberByTag("ParentMember");
			}
		}
		if (parents.size() > 1)
		{
			BwexBean recommend = (BwexBean) parents.get(1);
			if (recommend != null)
				recommendMemberNo = recommend.getBSNAM();
		}
	}

	/**
	 * Rebuilds the home category pager once product categories exist; the reply itself is not
	 * read.
	 */
	private static void refreshOrderFragment(BaseListResponse data)
	{
		try
		{
			if (AppDefine.productCategories != null)
			{
				DefaultAFrag categoryAFrag = (DefaultAFrag) fragmentManager.findFragmentByTag(DefaultAFrag.class.getName());
				if (categoryAFrag != null)
					categoryAFrag.setupCategoryPager();
			}
		}
		catch (Exception e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}
	}

	/**
	 * Cart replies tagged "sBtnShoppingCart" fill the drawer; those tagged "sBtnShoppingCart2"
	 * start checkout.
	 */
	private void handleCartItem(GetCartItemBeanItem result)
	{
		if (result != null)
		{
			if (result.getViewModelType().equals("sBtnShoppingCart"))
			{
				setCheckoutState(false);
				if (result.getResult().equals("1"))
				{
					cartProducts = result.getProducts();
					// Promotion items are marked through JSON and parsed back into products.
					cartProducts = new Gson().fromJson(ShoppingCartFunction.markPromotionItems(cartItemsJson(), "2", 1).toString(), new TypeToken<List<GetCartItemBeanItem.Product>>()
					{
					}.getType());
					// Items of type "2" are left out of the drawer list.
					JSONArray filtered = ShoppingCartFunction.removeItemType(cartItemsJson(), "2");
					onDismiss();
					List dataList = new Gson().fromJson(filtered.toString(), new TypeToken<List<GetCartItemBeanItem.Product>>()
					{
					}.getType());

					RoomHelper.Companion.getInstance().getFavorites().subscribe(new RxSingleObserver<List<FavEntity>>()
					{
						@Override
						protected void onValue(List<FavEntity> list)
						{
							if (!list.isEmpty())
							{
								for (GetCartItemBeanItem.Product product : (List<GetCartItemBeanItem.Product>) dataList)
								{
									for (FavEntity favEntity : list)
									{
										// A product is a favorite when a stored entry has shop
										// name "0", a note made of the detail page tag, ";0;" and
										// the product number, and an image URL equal to that
										// number.
										if (TextUtils.equals(favEntity.getShopName(), "0")
												&& TextUtils.equals(favEntity.getNote(), ProductDetailFrag.class.getName() + ";0;" + product.getProductNo())
												&& TextUtils.equals(favEntity.getImageUrl(), product.getProductNo()))
										{
											product.setFav(true);
										}
									}
								}
							}
							// A new adapter is built on every successful load, after the favorites
							// lookup finishes.
							setupCartRecycler();
							cartAdapter = new DefaultAShoppingCartFragAdapter(getHostContext(), dataList, sideDrawer.rightMenuBinding.rvShopCart, sideDrawer.rightMenuBinding.headerViewLayout);
							sideDrawer.setAdapterShopCart(cartAdapter);
							sideDrawer.rightMenuBinding.rvShopCart.setAdapter(cartAdapter);
							cartAdapter.setItems(dataList);
							sideDrawer.rightMenuBinding.txtShopCartEmpty.setVisibility(View.GONE);
						}
					});
				}
				else if (result.getItemCount() <= 0)
				{
					// A failed reply with no items shows the empty state and disables checkout; a
					// failed reply that still reports items changes nothing but the loading view.
					cartProducts = new ArrayList();
					onDismiss();
					if (cartAdapter != null)
					{
						List dataList = new Gson().fromJson(cartItemsJson().toString(), new TypeToken<List<GetCartItemBeanItem.Product>>()
						{
						}.getType());
						cartAdapter.setItems(dataList);
					}
					sideDrawer.rightMenuBinding.txtShopCartEmpty.setVisibility(View.VISIBLE);
					setRightMenuEnabled(false);
				}
			}
			else if (result.getViewModelType().equals("sBtnShoppingCart2") && result.getResult().equals("1"))
			{
				// Checkout reads the full cart, type "2" items included, from
				// CheckOutFrag.selectedCodes; the shopping-cart caches are cleared and any earlier
				// checkout page removed before it opens.
				cartProducts = result.getProducts();
				cartProducts = new Gson().fromJson(ShoppingCartFunction.markPromotionItems(cartItemsJson(), "2", 1).toString(), new TypeToken<List<GetCartItemBeanItem.Product>>()
				{
				}.getType());

				CheckOutFrag.selectedCodes = cartItemsJson();
				try
				{
					LogJ.d(CheckOutFrag.selectedCodes.toString(4));
				}
				catch (JSONException e)
				{
					logger2.log(Level.WARNING, "發生異常", e);
				}
				ShoppingCartFunction.cartItems = new JSONArray();
				ShoppingCartFunction.cartCache = new JSONArray();

				dismissCheckOutFragment();

				onMessage(CheckOutFrag.class.getName(), getHostContext());
			}
		}
	}

	/**
	 * Delete result: a null reply or missing result ends the loading state; "1" has the adapter
	 * report the cart view.
	 */
	private void handleBaseResult(BaseResult data)
	{
		if (data == null || data.getResult() == null)
		{
			setCheckoutState(false);
			return;
		}

		if (data.getResult().equals("1"))
		{
			if (cartAdapter != null)
				cartAdapter.reportCartView();
		}
	}

	/**
	 * Add result: on "1" the cart, badge and drawer list are refreshed without type "2" items; an
	 * empty failed reply clears them. The favorites page, if present, refreshes either way.
	 */
	private void handleCartResponse(GetCartItemBeanItem result)
	{
		if (result == null)
		{
			setCheckoutState(false);
			return;
		}

		if (result.getResult().equals("1"))
		{
			cartProducts = result.getProducts();
			JSONArray nonFree = ShoppingCartFunction.removeItemType(cartItemsJson(), "2");
			LogJ.e("productCount", nonFree.length());
			BaseFrag.callBack.onDismiss();
			if (cartAdapter != null)
			{
				List dataList = new Gson().fromJson(nonFree.toString(), new TypeToken<List<GetCartItemBeanItem.Product>>()
				{
				}.getType());
				cartAdapter.setItems(dataList);
			}
		}
		else if (result.getItemCount() <= 0)
		{
			cartProducts = new ArrayList();
			BaseFrag.callBack.onDismiss();
			if (cartAdapter != null)
			{
				List dataList = new Gson().fromJson(cartItemsJson().toString(), new TypeToken<List<GetCartItemBeanItem.Product>>()
				{
				}.getType());
				cartAdapter.setItems(dataList);
			}
		}
		FavorFrag favorFrag = (FavorFrag) getSupportFragmentManager().findFragmentByTag(FavorFrag.class.getName());
		if (favorFrag != null)
			favorFrag.refreshAdapter(this);

	}

	/**
	 * Quantity update: each shown item is copied, the matching cart item taking the new quantity,
	 * and the copies replace the list, so the differ compares new objects rather than items
	 * changed in place. Anything but "1", or a missing adapter, leaves the list as it is.
	 */
	private void handleUpdateCartItem(UpdateCartItemBean result)
	{
		List<GetCartItemBeanItem.Product> products = new ArrayList<>();
		try
		{
			if (result.getResult().equals("1") && cartAdapter != null)
			{
				for (int k = 0; k < cartAdapter.getDiffer().getCurrentList().size(); k++)
				{
					GetCartItemBeanItem.Product product = (GetCartItemBeanItem.Product) cartAdapter.getDiffer().getCurrentList().get(k);
					GetCartItemBeanItem.Product duplicate = new GetCartItemBeanItem.Product(product.getCartItemNo(), product.getDiscount(), product.getDiscountAmt(), product.getDiscountPV(), product.getItemType(), product.getPV(), product.getImages(), product.getProductName(), product.getProductNo(), product.getProductSet(), product.getPromoteItemNo(), product.getPromoteMemo(), product.getPromoteNo(), product.getPromoteType(), product.getQuantity(), product.getRemindMemo(), product.getSalesPrice(), product.getSubPV(), product.getSubTotal(), product.getUnit(), product.isFav());

					if (product.getCartItemNo().equals(result.getCartItemNo()))
						duplicate.setQuantity(Integer.parseInt(result.getQty()));
					products.add(duplicate);
				}

				cartAdapter.setItems(products);
			}
		}
		catch (Exception e)
		{
			logger2.log(Level.WARNING, "發生異常", e);
		}

	}

}
