/*
 * Wraps a list of point results under the single JSON key pois, with equals, hashCode and toString
 * all delegating to that list.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;
import com.ixvelor.commonsmodel.kotlin.GetPOIOutput;

import java.util.List;

import javax.annotation.Nonnull;

public class SearchPOIListOutput {
  @SerializedName("pois")
  @Nonnull
  public List<GetPOIOutput> pois;

  public SearchPOIListOutput() {
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if ((o == null) || (SearchPOIListOutput.class != o.getClass())) {
      return false;
    }
    final SearchPOIListOutput searchPOIListOutput = (SearchPOIListOutput) o;
    // List.equals is order-sensitive, so the same results in a different order make two outputs
    // unequal, and a null list equals only another null list.
    return (pois != null)?pois.equals(searchPOIListOutput.pois):(searchPOIListOutput.pois == null);
  }

  @Override
  public int hashCode() {
    return (pois != null) ? pois.hashCode() : 0;
  }

  @Override
  public String toString() {
    return ("SearchPOIListOutput {pois=" + pois) + "}";
  }

  /**
   * Stores the list reference itself, so later edits by the caller are visible here.
   */
  public SearchPOIListOutput(@Nonnull
  final List<GetPOIOutput> pois) {
    this.pois=pois;
  }
}
