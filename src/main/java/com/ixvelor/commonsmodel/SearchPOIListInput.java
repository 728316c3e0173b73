/*
 * Carries the parameters of a paged point-list query as a Gson-mapped record: a required group id,
 * optional name, type-id set and zip code filters, and boxed limit and offset values. equals,
 * hashCode and toString cover all six fields in declaration order.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SearchPOIListInput {
  @SerializedName("groupId")
  @Nonnull
  public String groupId;

  @SerializedName("name")
  @Nullable
  public String name;

  /**
   * Set.equals ignores element order, so filters holding the same ids in any order compare equal.
   */
  @SerializedName("typesId")
  @Nullable
  public Set<String> typesId;

  @SerializedName("zipCode")
  @Nullable
  public String zipCode;

  /**
   * limit and offset are boxed Integer values that stay null after the no-argument constructor
   * until they are set. equals compares them by value through Integer.equals, so two separately
   * boxed 1000 values still match.
   */
  @SerializedName("limit")
  @Nonnull
  public Integer limit;

  @SerializedName("offset")
  @Nonnull
  public Integer offset;

  public SearchPOIListInput() {
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if ((o == null) || (SearchPOIListInput.class != o.getClass())) {
      return false;
    }
    final SearchPOIListInput searchPOIListInput = (SearchPOIListInput) o;
    // Each field is compared in a null-safe way: nulls on both sides match, and a null on one side
    // only fails.
    return !((groupId != null)?!groupId.equals(searchPOIListInput.groupId):(searchPOIListInput.groupId != null))&&!((name != null)?!name.equals(searchPOIListInput.name):(searchPOIListInput.name != null))&&!((typesId != null)?!typesId.equals(searchPOIListInput.typesId):(searchPOIListInput.typesId != null))&&!((zipCode != null)?!zipCode.equals(searchPOIListInput.zipCode):(searchPOIListInput.zipCode != null))&&!((limit != null)?!limit.equals(searchPOIListInput.limit):(searchPOIListInput.limit != null))&&((offset != null)?offset.equals(searchPOIListInput.offset):(searchPOIListInput.offset == null));
  }

  @Override
  public int hashCode() {
    // Integer hashes equal their value. For example, if only limit is 10 and offset is 0, with the
    // other fields null, result stays 0 through zipCode, becomes 10 at limit, and ends at 31 * 10
    // + 0 = 310.
    int result = ((groupId != null) ? groupId.hashCode() : 0);
    result = (31 * result) + ((name != null) ? name.hashCode() : 0);
    result = (31 * result) + ((typesId != null) ? typesId.hashCode() : 0);
    result = (31 * result) + ((zipCode != null) ? zipCode.hashCode() : 0);
    result = (31 * result) + ((limit != null) ? limit.hashCode() : 0);
    result = (31 * result) + ((offset != null) ? offset.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return ((((((((((("SearchPOIListInput {groupId=" + groupId) + ", name=") + name) + ", typesId=") + typesId) + ", zipCode=") + zipCode) + ", limit=") + limit) + ", offset=") + offset) + "}";
  }

  /**
   * No range checks happen here, so negative or zero limit and offset values are stored as given.
   */
  public SearchPOIListInput(@Nonnull
  final String groupId, @Nullable
  final String name, @Nullable
  final Set<String> typesId, @Nullable
  final String zipCode, @Nonnull
  final Integer limit, @Nonnull
  final Integer offset) {
    this.groupId=groupId;
    this.name=name;
    this.typesId=typesId;
    this.zipCode=zipCode;
    this.limit=limit;
    this.offset=offset;
  }
}
