package com.zenrenix.ppassas.checkout;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.databinding.CheckOutInfoBinding;
import com.zenrenix.ppassas.databinding.DefaultADialog2Binding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.member.QRcodeMemberAdapter;
import com.zenrenix.ppassas.shoppingCart.StringArrayAdapter;
import com.zenrenix.viewModel.CheckOutViewModel;
import com.zenrenix.viewModel.DownLineViewModel;
import com.zenrenix.viewModel.GetAddress3ViewModel;
import com.zenrenix.viewModel.QueryMemberViewModel;
import com.zenrenix.viewModel.ReceiverListViewModel;

import io.github.mrherintsoahasina.flextools.FlexRadioGroup;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Checkout information screen: state, adapters, view models, bindings and listeners.
 */
public class CheckOutInfo extends BaseFrag implements View.OnClickListener, QRcodeMemberAdapter.CallBack {
    /**
     * Static, so this flag is shared by every instance of the screen and outlives any single one.
     * It starts false.
     */
    private static boolean destroyed;
    private static JSONArray cartJsonArray;
    /**
     * The four selection indexes start at -1 rather than 0. List positions begin at 0, so -1 can
     * never be mistaken for a real choice. Being static and public, they keep their values across
     * instances until reset.
     */
    public static int selectedCityIndex = -1;
    public static int selectedDistrictIndex = -1;
    public static int selectedRoadIndex = -1;
    public static int selectedAddressIndex = -1;
    public static boolean initialSelect;
    public static boolean isDeliveryMode;
    /**
     * Most static strings start as empty strings, so they are non-null before anything assigns
     * them.
     */
    public static String pickupSiteId = "";
    /**
     * Unlike the strings around it, this one and the next start as null. Compare them with null
     * checks, not only isEmpty().
     */
    public static String selectedReceiverName;
    public static String alternateStoreId;
    static StringArrayAdapter cityAdapter;
    static StringArrayAdapter districtAdapter;
    static StringArrayAdapter roadAdapter;
    private static String[] carrierTypeNames;
    /**
     * Raw, static, mutable list shared across instances. Its contents persist unless cleared
     * explicitly.
     */
    public static List memberList = new ArrayList<>();
    /**
     * Starts null, separate from the instance fields regulationBean and selectedRegulation below.
     */
    private static RegulationBean regulation = null;
    public static boolean isAddressRestored = false;
    /**
     * These three arrays hold the same two entries but are separate objects. Changing an element
     * in one does not change the others.
     */
    private static String[] countryNames = {"\u53f0\u7063", "\u4e2d\u570b"};
    private static String[] countryOptions = {"\u53f0\u7063", "\u4e2d\u570b"};
    private static String[] countryChoices = {"\u53f0\u7063", "\u4e2d\u570b"};
    public static int checkoutMode = 0;
    public static String checkoutType = "";
    public static String buyerRoad = "";
    public static String invoiceType = "";
    public static String carrierNo = "";
    public static String buyerNote = "";
    public static String invoiceTaxId = "";
    public static String zipCodeText = "";
    public static String shippingMethod = "";
    public static String pickupStoreId = "";
    public static String pickupStoreName = "";
    public static String deliveryDate2 = "";
    public static String deliveryTimeSlot = "";
    public static String memberCardNo = "";
    public static String memberName = "";
    public static String memberPhone = "";
    public static String memberEmail = "";
    public static String queryZip = "";
    public static String orderIdList = "";
    public static String cityName2 = "";
    public static String buyerName = "";
    public static String buyerPhone = "";
    public static String buyerMobile = "";
    public static String buyerAddress = "";
    public static String buildingName = "";
    public static String buyerZip = "";
    public static String contactEmail = "";
    public static String receiverName = "";
    public static String deliveryDate = "";
    public static String deliveryTime = "";
    public static String receiverAddress = "";
    public static String countryName = "";
    public static String cityName = "";
    public static String districtName = "";
    public static String roadName = "";
    public static String addressCodeId = "";
    public static String bonusDate = "";
    public static String bonusDateLabel = "";
    public static String cartCode = "";
    public static String shippingFeeText = "";
    public static String discountText = "";
    public static List carrierTypeList = new ArrayList<>();
    /**
     * Both static JSONArrays start empty, not null, and keep their contents across instances.
     */
    private static JSONArray carrierList = new JSONArray();
    private static JSONArray selectedCarrierArray = new JSONArray();
    /**
     * Starts null, unlike the other static lists that start empty.
     */
    private static List pendingShipments = null;
    public static String altCode = "";
    public static String pickupCompanyName = "";
    public static String memberCard = "";
    public static String couponCode = "";
    public static String deliveryCode = "";
    public static String deliveryDateRange = "";
    /**
     * Public static, so any class can replace or modify it. It starts as an empty array.
     */
    public static JSONArray memberBonusArray = new JSONArray();
    private CommonDataAdapter commonDataAdapter;
    public List itemList;
    private List address1List;
    private List carrierTimeList;
    private List bonusDates;
    private List storeList;
    private List dataList;
    private List shippingList;
    private List storeDialogList;
    private List cityList;
    private List districtList;
    private AddressBean addressBean;
    private AddressBean.Address1Bean selectedCity;
    private AddressBean.Address1Bean.Address2Bean address2;
    private String[] roadNames;
    private PickUpAddressSpinnerAdapter pickUpAddressAdapter;
    private StringArrayAdapter optionAdapter;
    private String[] cityNames;
    private String[] districtNames;
    private String[] codeIds;
    private DownLineViewModel downLineViewModel;
    public QueryMemberViewModel queryMemberViewModel;
    private CheckOutViewModel checkOutViewModel;
    private IsWebShoppingTimeBean shoppingTimeInfo;
    private IsWebShoppingTimeBean carrierTimeInfo;
    private QueryMemberBean pendingMember;
    public QRcodeMemberAdapter memberAdapter;
    private Context context;
    /**
     * Final, so every constructor must assign it exactly once, and it cannot change afterwards.
     */
    private final String accessToken;
    private CheckOutInfoBinding binding;
    private String currentCode;
    private RegulationBean regulationBean;
    private RegulationBean selectedRegulation;
    private boolean isReceiverSaved;
    private RoadAdapter roadSelectAdapter;
    private int selectedShippingIndex;
    private String cityChoice;
    private boolean isAddressLoaded;
    private boolean isCouponApplied;
    /**
     * Primitive ints default to 0 and booleans to false before any assignment.
     */
    private int loadingState;
    private ArrayList cachedResults;
    private int currentPage;
    private GetAddress3ViewModel getAddress3ViewModel;
    private boolean noStores;
    /**
     * Boxed Boolean, so it can be null as well as true or false. Unboxing it while null throws
     * NullPointerException.
     */
    private Boolean isFreeShipping;
    public CheckOutContactDialog contactDialog;
    private ReceiverListViewModel receiverListViewModel;
    public Dialog dialog;
    private DefaultADialog2Binding dialogBinding;
    private String carrierCloseType;
    private int lastVisibleIndex;
    /**
     * Final listener fields must be assigned in every constructor. Each is fixed for the life of
     * the instance, unlike the non-final listeners declared among them.
     */
    private final FlexRadioGroup.c_2 bonusCheckListener;
    private final RadioGroup.OnCheckedChangeListener cityRadioListener;
    private final View.OnClickListener clickListener;
    private final FlexRadioGroup.c_2 carrierGroupListener;
    private final RadioGroup.OnCheckedChangeListener donationGroupListener;
    private final RadioGroup.OnCheckedChangeListener invoiceTypeChangeListener;
    private final RadioGroup.OnCheckedChangeListener paymentRadioListener;
    private final RadioGroup.OnCheckedChangeListener donationOrgListener;
    private final AdapterView.OnItemSelectedListener cityItemListener;
    /**
     * These listeners are not final, so they can be reassigned after construction.
     */
    private AdapterView.OnItemSelectedListener cityListener;
    private AdapterView.OnItemSelectedListener districtListener;
    private AdapterView.OnItemSelectedListener roadSelectListener;
    private CompoundButton.OnCheckedChangeListener carrierCheckListener;
    private CompoundButton.OnCheckedChangeListener checkChangeListener;
    private final CompoundButton.OnCheckedChangeListener saveCarrierCheckListener;
    private final CompoundButton.OnCheckedChangeListener termsCheckListener;
    private final RadioGroup.OnCheckedChangeListener donationTypeListener;
}
