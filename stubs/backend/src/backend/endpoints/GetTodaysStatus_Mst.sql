-- A person's possible statuses today: code, label.
SELECT code, label FROM today_status_mst ORDER BY CAST(code AS INT);
