/*
 * A closed set of layout node variants, Row or Column, each wrapping one model typed by UiNode and
 * WhenPredicate. Because the base class is sealed and serializable, polymorphic encoding writes a
 * "Row" or "Column" type discriminator beside the single "node" field. Decoding picks the subclass
 * from that discriminator.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.raltetia.network.model.CatalogStackedCollectionLayoutSchemaTemplateNode")
public sealed class StackedCollectionNode {
    @Serializable
    @SerialName(value = "Row")
    public class Row(
        @SerialName(value = "node")
        public val node: RowModel<UiNode, WhenPredicate>,
    ) : StackedCollectionNode() {
        /**
         * Equality needs the same subclass and an equal node, so a Row never equals a Column.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Row) return false

            if (this.node != other.node) return false

            return true
        }

        /**
         * Hashes only the wrapped node, which keeps it consistent with equals.
         */
        override fun hashCode(): Int = this.node.hashCode()

        override fun toString(): String = "Row(node=${this.node})"
    }

    @Serializable
    @SerialName(value = "Column")
    public class Column(
        @SerialName(value = "node")
        public val node: ColumnModel<UiNode, WhenPredicate>,
    ) : StackedCollectionNode() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Column) return false

            if (this.node != other.node) return false

            return true
        }

        override fun hashCode(): Int = this.node.hashCode()

        override fun toString(): String = "Column(node=${this.node})"
    }
}
