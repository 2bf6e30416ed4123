/*
 * Read access to the three repeated fields of ItemLists. Each field has five accessors: a list
 * getter, an indexed getter, a count, and list and indexed getters typed through OrBuilder. Valid
 * indices run from 0 to count minus 1.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ItemListsOrBuilder extends MessageOrBuilder {
    List<FirstItem> getFirstItemList();

    FirstItem getFirstItem(int index);

    int getFirstItemCount();

    List<? extends FirstItemOrBuilder> getFirstItemOrBuilderList();

    FirstItemOrBuilder getFirstItemOrBuilder(int index);

    List<SecondItem> getSecondItemList();

    SecondItem getSecondItem(int index);

    int getSecondItemCount();

    List<? extends SecondItemOrBuilder> getSecondItemOrBuilderList();

    SecondItemOrBuilder getSecondItemOrBuilder(int index);

    List<ThirdItem> getThirdItemList();

    ThirdItem getThirdItem(int index);

    int getThirdItemCount();

    List<? extends ThirdItemOrBuilder> getThirdItemOrBuilderList();

    ThirdItemOrBuilder getThirdItemOrBuilder(int index);
}
