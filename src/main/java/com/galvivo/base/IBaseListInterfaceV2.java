package com.galvivo.base;

import com.base.model.proto.ApiResultProto;
import com.galvivo.adapter.core.CardItemData;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * A list whose first page may come from a cache and whose requests answer in proto.
 */
public interface IBaseListInterfaceV2 {
    /** The cached first page as parseData reads it, or null. */
    String getCacheData();

    /** The cards of a proto answer; null when it is not a good answer. */
    List<CardItemData> parseProtoData(ApiResultProto.ApiResult data) throws InvalidProtocolBufferException;
}
