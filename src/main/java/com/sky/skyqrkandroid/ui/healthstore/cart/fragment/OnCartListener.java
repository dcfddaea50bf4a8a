package com.sky.skyqrkandroid.ui.healthstore.cart.fragment;

/**
 * Group callbacks receive the group's position in the outer list, and child callbacks receive the
 * group position plus the item's position inside that group. childEdit takes no arguments, so it
 * carries no position.
 */
public interface OnCartListener {
    /**
     * Group CheckBox clicked
     * @param position
     */
    void  groupCheck(int position);
    /**
     * Child CheckBox clicked
     * @param groupPosition
     * @param childPosition
     */
    void childCheck(int groupPosition,int childPosition);
    /**
     * Child Increase button clicked
     * @param groupPosition
     * @param childPosition
     */
    void childIncrease(int groupPosition,int childPosition);
    /**
     * Child Delete button clicked
     * @param groupPosition
     * @param childPosition
     */
    void childDelete(int groupPosition,int childPosition);
    /**
     * Child Reduce button clicked
     * @param groupPosition
     * @param childPosition
     */
    void childReduce(int groupPosition,int childPosition);
    /**
     * Group Edit button clicked
     * @param position
     */
    void groupEdit(int position);
    /**
     * Child item clicked
     * @param groupPosi
     * @param childPosi
     */
    void childClick(int groupPosi, int childPosi);
    /**
     * Extra edit element clicked
     */
    void childEdit();
    /**
     * Group item clicked
     * @param groupPosi
     */
    void groupClick(int groupPosi);
}
