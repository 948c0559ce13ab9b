-- Modes of travel: code, label.
SELECT code, label FROM travel_type_mst ORDER BY CAST(code AS INT);
