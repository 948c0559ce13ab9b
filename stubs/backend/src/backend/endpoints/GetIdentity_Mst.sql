-- Identity document types in the person form's order: code, label.
SELECT code, label FROM identity_mst ORDER BY seq;
