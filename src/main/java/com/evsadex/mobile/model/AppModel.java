/*
 * Single enum constant that hands out one lazily built instance of each data model, so all callers
 * share the same model state, such as the logged-in account. Each getter builds its model on its
 * first call and returns the stored instance after that. The backing fields are declared at the
 * bottom of the enum.
 */
package com.evsadex.mobile.model;

public enum AppModel {

    INSTANCE;

    /**
     * Every getter follows this pattern: a null field means the model has not been asked for yet,
     * and the first call stores the new instance for later calls.
     */
    public RealmBusinessModel getRealmBusinessModel() {
        if (realmBusinessModel == null) {
            realmBusinessModel = new RealmBusinessModel();
        }
        return realmBusinessModel;
    }

    /**
     * BaseModel.getDbName and AccountModel.setLoadDataResult reach the account through this
     * getter, so every model works with the same user.
     */
    public AccountModel getAccountModel() {
        if (accountModel == null) {
            accountModel = new AccountModel();
        }
        return accountModel;
    }

    public CustomerModel getCustomerModel() {
        if (customerModel == null) {
            customerModel = new CustomerModel();
        }
        return customerModel;
    }

    public InventoryModel getInventoryModel() {
        if (inventoryModel == null) {
            inventoryModel = new InventoryModel();
        }
        return inventoryModel;
    }

    public CartModel getCartModel() {
        if (cartModel == null) {
            cartModel = new CartModel();
        }
        return cartModel;
    }

    public GoodsModel getGoodsModel() {
        if (goodsModel == null) {
            goodsModel = new GoodsModel();
        }
        return goodsModel;
    }

    public GoodsImageModel getGoodsImageModel() {
        if (goodsImageModel == null) {
            goodsImageModel = new GoodsImageModel();
        }
        return goodsImageModel;
    }

    public SalesBillModel getSalesBillModel() {
        if (salesBillModel == null) {
            salesBillModel = new SalesBillModel();
        }
        return salesBillModel;
    }

    public GoodsBrandModel getGoodsBrandModel() {
        if (goodsBrandModel == null) {
            goodsBrandModel = new GoodsBrandModel();
        }
        return goodsBrandModel;
    }


    public VisitModel getVisitModel() {
        if (visitModel == null) {
            visitModel = new VisitModel();
        }
        return visitModel;
    }

    public FeedbackModel getFeedbackModel() {
        if (feedbackModel == null) {
            feedbackModel = new FeedbackModel();
        }
        return feedbackModel;
    }

    public UnfinishedTaskModel getUnfinishedTaskModel() {
        if (unfinishedTaskModel == null) {
            unfinishedTaskModel = new UnfinishedTaskModel();
        }
        return unfinishedTaskModel;
    }

    public ManageModel getManageModel() {
        if (manageModel == null) {
            manageModel = new ManageModel();
        }
        return manageModel;
    }

    public ManageStoreModel getManageStoreModel() {
        if (manageStoreModel == null) {
            manageStoreModel = new ManageStoreModel();
        }
        return manageStoreModel;
    }

    public ManagerInventoryModel getManagerInventoryModel() {
        if (managerInventoryModel == null) {
            managerInventoryModel = new ManagerInventoryModel();
        }
        return managerInventoryModel;
    }

    public AwardModel getAwardModel() {
        if (awardModel == null) {
            awardModel = new AwardModel();
        }
        return awardModel;
    }

    public WebModel getWebModel() {
        if (webModel == null) {
            webModel = new WebModel();
        }
        return webModel;
    }

    /**
     * Each field stays null until its getter is first called; after that the enum constant holds
     * the instance for the life of the process.
     */
    private RealmBusinessModel realmBusinessModel;
    private AccountModel accountModel;
    private CustomerModel customerModel;
    private InventoryModel inventoryModel;
    private CartModel cartModel;
    private GoodsModel goodsModel;
    private GoodsImageModel goodsImageModel;
    private SalesBillModel salesBillModel;
    private GoodsBrandModel goodsBrandModel;
    private VisitModel visitModel;
    private FeedbackModel feedbackModel;
    private UnfinishedTaskModel unfinishedTaskModel;
    private ManageModel manageModel;
    private ManageStoreModel manageStoreModel;
    private ManagerInventoryModel managerInventoryModel;
    private AwardModel awardModel;
    private WebModel webModel;
}
